package cache

import com.facebook.cache.disk.DiskCacheConfig
import disk.DiskCacheBuilder

/** The disk cache configuration built from [builder]'s settings. */
class DiskCache(builder: DiskCacheBuilder) {
    @JvmField
    val config: DiskCacheConfig = builder.builder.build()
}
