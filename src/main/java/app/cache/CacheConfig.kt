package app.cache

import com.facebook.imagepipeline.cache.MemoryCacheParams

/**
 * Bitmap memory cache sizes, in the order the app passes them. [params] is the same as Fresco's
 * MemoryCacheParams, whose eviction queue entry count is left unbounded.
 */
class CacheConfig(
    @JvmField val maxCacheSize: Int,
    @JvmField val maxCacheEntries: Int,
    @JvmField val maxEvictionQueueSize: Int,
    @JvmField val paramsCheckIntervalMs: Long,
    @JvmField val maxCacheEntrySize: Int,
) {
    val params: MemoryCacheParams
        get() = MemoryCacheParams(
            maxCacheSize, maxCacheEntries, maxEvictionQueueSize, Int.MAX_VALUE, maxCacheEntrySize,
            paramsCheckIntervalMs
        )
}
