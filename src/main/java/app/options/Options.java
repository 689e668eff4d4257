/*
 * Set of Option-to-value pairs, backed by a ValueMap, that can also be hashed into a MessageDigest
 * as a key. Lookups fall back to an option's default when no value is set. Equality and hashing
 * come from the map of values.
 */
package app.options;

import app.maps.ValueMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final ValueMap values = new ValueMap(0);

    @Override
    public final void update(MessageDigest messageDigest) {
        // Goes through the entries by index. Each option writes its key bytes and its current
        // value into the digest through its own updater.
        for (int i = 0; i < this.values.count; i++) {
            Option option = (Option) this.values.keyAt(i);
            Object valueAt = this.values.valueAt(i);
            DigestUpdater digestUpdater = option.updater;
            // The key bytes are encoded once, on first use, with Key.CHARSET and stored on the
            // Option. Threads that arrive at the same time may each encode them, which gives equal
            // arrays.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            digestUpdater.update(option.keyBytes, valueAt, messageDigest);
        }
    }

    public final Object get(Option option) {
        ValueMap valueMap = this.values;
        // Checking containsKey first means the option's default is used only when the option was
        // never put into the map.
        if (valueMap.containsKey(option)) {
            return valueMap.get(option);
        }
        return option.value;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    public final int hashCode() {
        return this.values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + this.values + '}';
    }
}
