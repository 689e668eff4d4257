package app.cache;

import B3.BufferedSource;
import F0.TapGestureDetector;

/** A cache entry: its key, a clone of its reference, a count and an eviction flag. */
public final class CountedReference {
    public final BufferedSource reference;
    public final Object key;
    public int refCount;
    public boolean isEvicted;
    public final TapGestureDetector releaser;

    /**
     * Clones the given reference; the count always starts at zero.
     *
     * @param countingKey the key of this entry, must not be null
     * @param reference the reference to clone, must not be closed
     * @param releaser stored in {@link #releaser}
     * @param refCount not used
     */
    public CountedReference(
            Object countingKey,
            BufferedSource reference,
            TapGestureDetector releaser,
            int refCount) {
        // Throws NullPointerException on a null key before any field is set.
        countingKey.getClass();
        this.key = countingKey;
        BufferedSource ref = BufferedSource.cloneOrNull(reference);
        // Throws NullPointerException when cloneOrNull returns null, so an entry is never built
        // without a cloned reference.
        ref.getClass();
        this.reference = ref;
        this.refCount = 0;
        isEvicted = false;
        this.releaser = releaser;
    }
}
