package app.system;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.LruCache;

public final class ResourceLruCache extends LruCache {
    public MemoryCache.ResourceRemovedListener cache;
    public ResourceLruCache(long size) {
        super(size);
    }
    @Override
    public final int getSize(Object obj) {
        Resource resource = (Resource) obj;
        if (resource == null) {
            return 1;
        }
        return resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object obj, Object obj2) {
        Key key = (Key) obj;
        Resource resource = (Resource) obj2;
        MemoryCache.ResourceRemovedListener listener = this.cache;
        if (listener != null && resource != null) {
            listener.onResourceRemoved(resource);
        }
    }
    public final void onTrimMemory(int i) {
        // Level 40 or above empties the cache, while 20 or above or exactly 15 trims it to half
        // its maximum, e.g. 100 down to 50.
        if (i >= 40) {
            trimToSize(0L);
        } else {
            if (i >= 20 || i == 15) {
                long maxSize;
                synchronized (this) {
                    maxSize = getMaxSize();
                }
                trimToSize(maxSize / 2);
            }
        }
    }
}
