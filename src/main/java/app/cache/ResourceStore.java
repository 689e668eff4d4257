package app.cache;

import java.util.HashMap;

import com.facebook.common.references.CloseableReference;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.image.EncodedImage;

public final class ResourceStore {

    public HashMap resources;

    public synchronized EncodedImage getResource(CacheKey key) {
        // The map is only read or changed while holding this store's lock.
        EncodedImage ref = (EncodedImage) resources.get(key);
        if (ref != null) {
            synchronized (ref) {
                // A closed entry is dropped from the map and logged, and the caller gets null.
                if (EncodedImage.isValid(ref)) {
                    // The caller gets a clone, never the stored reference.
                    return EncodedImage.cloneOrNull(ref);
                } else {
                    resources.remove(key);
                    FLog.w(
                            ResourceStore.class,
                            "Found closed reference %d for key %s (%d)",
                            System.identityHashCode(ref),
                            key.getUriString(),
                            System.identityHashCode(key));
                }
            }
        }
        return null;
    }

    public synchronized void logCount() {
        FLog.v(ResourceStore.class, "Count = %d", resources.size());
    }

    /**
     * Removal holds the store lock, but the removed entry is checked and closed after the lock is
     * released.
     */
    public void removeResource(CacheKey key) {
        key.getClass();
        EncodedImage ref = null;
        synchronized (this) {
            ref = (EncodedImage) resources.remove(key);
        }
        if (ref == null) {
            return;
        }

        try {
            // The entry is closed even when checkValid throws.
            ref.isValid();
        } finally {
            ref.close();
        }
    }

    /**
     * Removes the entry for key only when its underlying value is the same object as newRef's.
     * newRef is never stored. Throws if newRef is invalid, and does nothing when there is no
     * entry.
     */
    public synchronized void replaceResource(CacheKey key, EncodedImage newRef) {
        key.getClass();
        newRef.getClass();
        if (!EncodedImage.isValid(newRef)) {
            throw new IllegalArgumentException();
        }

        EncodedImage prevRef = (EncodedImage) resources.get(key);
        if (prevRef == null) {
            return;
        }
        // Every path below closes both clones and prevRef.
        CloseableReference oldCloseable = CloseableReference.cloneOrNull(prevRef.getByteBufferRef());
        CloseableReference newCloseable = CloseableReference.cloneOrNull(newRef.getByteBufferRef());
        if (oldCloseable != null && newCloseable != null) {
            boolean matched;
            try {
                matched = oldCloseable.get() == newCloseable.get();
                if (matched) {
                    resources.remove(key);
                }
            } catch (Throwable e) {
                newCloseable.close();
                oldCloseable.close();
                prevRef.close();
                throw e;
            }
            if (matched) {
                newCloseable.close();
                oldCloseable.close();
                prevRef.close();
                logCount();
                return;
            }
        }
        // Either clone may be null here, so closeSafely is used instead of close.
        CloseableReference.closeSafely(newCloseable);
        CloseableReference.closeSafely(oldCloseable);
        prevRef.close();
    }
}
