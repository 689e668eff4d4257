package app.cache;

import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * Memory cache limits chosen by the params suppliers: total size, entry count, eviction queue
 * size, eviction queue duration and largest entry size.
 */
public final class FlowMapAdapter {
    public final int maxCacheSize;
    public final int maxCacheEntries;
    public final int maxEvictionQueueSize;
    public final long maxEvictionQueueDurationMs;
    public final int maxCacheEntrySize;

    public FlowMapAdapter(int maxCacheSize, int maxCacheEntries, int maxEvictionQueueSize,
            long maxEvictionQueueDurationMs, int maxCacheEntrySize) {
        this.maxCacheSize = maxCacheSize;
        this.maxCacheEntries = maxCacheEntries;
        this.maxEvictionQueueSize = maxEvictionQueueSize;
        this.maxEvictionQueueDurationMs = maxEvictionQueueDurationMs;
        this.maxCacheEntrySize = maxCacheEntrySize;
    }

    /** The same limits as Fresco cache params; the duration is used as the re-check interval. */
    public MemoryCacheParams toMemoryCacheParams() {
        return new MemoryCacheParams(maxCacheSize, maxCacheEntries, maxEvictionQueueSize,
                Integer.MAX_VALUE, maxCacheEntrySize, maxEvictionQueueDurationMs);
    }
}
