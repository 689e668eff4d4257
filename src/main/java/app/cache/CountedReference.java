package app.cache;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.CountingMemoryCache.EntryStateObserver;

/** A cache entry: its key, a clone of its reference, a count and an eviction flag. */
public final class CountedReference {
    public final CloseableReference reference;
    public final Object key;
    public int refCount;
    public boolean isEvicted;
    public final EntryStateObserver releaser;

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
            CloseableReference reference,
            EntryStateObserver releaser,
            int refCount) {
        // Throws NullPointerException on a null key before any field is set.
        countingKey.getClass();
        this.key = countingKey;
        CloseableReference ref = CloseableReference.cloneOrNull(reference);
        // Throws NullPointerException when cloneOrNull returns null, so an entry is never built
        // without a cloned reference.
        ref.getClass();
        this.reference = ref;
        this.refCount = 0;
        isEvicted = false;
        this.releaser = releaser;
    }
}
