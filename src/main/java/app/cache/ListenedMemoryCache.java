/*
 * Decorates another MemoryCache, forwarding each call to it and reporting activity to a listener.
 * A put is reported before the delegate stores the value, so the listener hears of it even if the
 * delegate then throws. Trim and size queries pass straight through.
 */
package app.cache;

import A3.TrimType;
import B3.BufferedSource;
import x3.Predicate;

/**
 * A {@link MemoryCache} wrapper that notifies a {@link CacheEventListener} of puts, hits and misses.
 */
public final class ListenedMemoryCache implements MemoryCache {
    public final MemoryCache delegate;
    public final CacheEventListener listener;

    public ListenedMemoryCache(TrimmableMemoryCache delegate, CacheEventListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public final void trim(TrimType trimType) {
        this.delegate.trim(trimType);
    }

    @Override
    public final int getSizeInBytes(Predicate object) {
        return delegate.getSizeInBytes(object);
    }

    @Override
    public final BufferedSource put(Object key, BufferedSource value) {
        listener.onPut(key);

        return this.delegate.put(key, value);
    }

    @Override
    public final BufferedSource get(Object key) {
        BufferedSource value = delegate.get(key);

        // A null result from the delegate counts as a miss, and any non-null value counts as a
        // hit.
        if (value == null) {
            listener.onMiss(key);
        } else {
            listener.onHit(key);
        }

        return value;
    }
}
