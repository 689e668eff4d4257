/*
 * Keeps a map from resource keys to EncodedImage references, guarded by the store's own monitor.
 * Lookups hand out clones of valid entries and drop entries found closed. Removal takes the entry
 * out under the lock and closes it outside the lock. replaceResource never stores the new image;
 * it removes the entry only when the new image wraps the same underlying object as the stored one.
 */
package app.cache;

import java.util.HashMap;

import B3.BufferedSource;
import app.misc.support.NamedResourceKey;
import app.misc.support.ResourceKey;
import t4.EncodedImage;

public final class ResourceStore {

    public HashMap resources = new HashMap();

    public synchronized EncodedImage getResource(NamedResourceKey key) {
        EncodedImage ref = (EncodedImage) resources.get(key);
        if (ref != null) {
            // Holding the reference's own monitor keeps the validity check and the clone together
            // as one step for any code that also locks that reference.
            synchronized (ref) {
                if (EncodedImage.isValid(ref)) {
                    return EncodedImage.cloneOrNull(ref);
                } else {
                    // The closed reference is dropped so later lookups miss instead of finding it
                    // again; the identity hashes in the log tell the reference and key instances
                    // apart.
                    resources.remove(key);
                    y3.LogHelper.warn(
                            ResourceStore.class,
                            "Found closed reference %d for key %s (%d)",
                            System.identityHashCode(ref),
                            key.name,
                            System.identityHashCode(key));
                }
            }
        }
        return null;
    }

    public synchronized void logCount() {
        y3.LogHelper.debug(ResourceStore.class, "Count = %d", resources.size());
    }

    public void removeResource(ResourceKey key) {
        key.getClass();
        EncodedImage ref = null;
        synchronized (this) {
            // Only the map removal runs under the lock, and the finally block closes the reference
            // even when checkValid throws.
            ref = (EncodedImage) resources.remove(key);
        }
        if (ref == null) {
            return;
        }

        try {
            ref.checkValid();
        } finally {
            ref.close();
        }
    }

    public synchronized void replaceResource(ResourceKey key, EncodedImage newRef) {
        key.getClass();
        newRef.getClass();
        if (!EncodedImage.isValid(newRef)) {
            throw new IllegalArgumentException();
        }

        // With no stored entry there is nothing to compare, so newRef is left as it is.
        EncodedImage prevRef = (EncodedImage) resources.get(key);
        if (prevRef == null) {
            return;
        }
        BufferedSource oldCloseable = BufferedSource.cloneOrNull(prevRef.reference);
        BufferedSource newCloseable = BufferedSource.cloneOrNull(newRef.reference);
        // Matching is by identity of the underlying objects; if either clone is null, no
        // comparison is made and the cleanup below still closes prevRef.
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
        BufferedSource.closeSafely(newCloseable);
        BufferedSource.closeSafely(oldCloseable);
        prevRef.close();
    }
}
