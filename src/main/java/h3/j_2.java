package h3;

import com.bumptech.glide.util.LruCache;

/**
 * Size-bounded LRU cache (over Glide's LruCache) with the short member names its subclasses use:
 * b is the maximum size given at construction, b(item) the size of an item, c(key, item) is told of
 * each eviction, and e(size) trims the cache down to size.
 */
public class j_2 extends LruCache<Object, Object> {
    public long b;

    public j_2(long size) {
        super(size);
        this.b = size;
    }

    public int b(Object item) {
        return 1;
    }

    public void c(Object key, Object item) {
    }

    public void e(long size) {
        trimToSize(size);
    }

    @Override
    protected int getSize(Object item) {
        return b(item);
    }

    @Override
    protected void onItemEvicted(Object key, Object item) {
        c(key, item);
    }
}
