/*
 * Named option with a default value and a DigestUpdater that writes it into cache keys. Identity
 * rests only on the key string, so options with the same key count as the same entry in Options
 * maps.
 */
package app.options;

import app.cache.StringEncoder;

import android.text.TextUtils;

public final class Option {
    public static final StringEncoder pool = new StringEncoder(4);
    /**
     * Key bytes are filled in lazily by Options.update and stored here. Volatile makes a filled
     * array visible to other threads.
     */
    public volatile byte[] keyBytes;
    public final Object value;
    public final DigestUpdater updater;
    public final String key;

    public Option(String key, Object value, DigestUpdater digestUpdater) {
        // TextUtils.isEmpty is true for both null and "", so every Option has a non-empty key.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        this.updater = digestUpdater;
    }

    public static Option of(String key) {
        return new Option(key, null, pool);
    }

    /**
     * The factories attach the shared StringEncoder pool as the option's DigestUpdater.
     */
    public static Option of(String key, Object defaultValue) {
        return new Option(key, defaultValue, pool);
    }

    public final boolean equals(Object obj) {
        // Only the key is compared, so two options with different defaults or updaters but the
        // same key are equal.
        if (obj instanceof Option) {
            return this.key.equals(((Option) obj).key);
        }
        return false;
    }

    public final int hashCode() {
        return this.key.hashCode();
    }

    public final String toString() {
        return "Option{key='" + this.key + "'}";
    }
}
