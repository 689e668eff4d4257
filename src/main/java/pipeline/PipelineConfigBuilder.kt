/*
 * Lets callers configure Fresco's ImagePipelineConfig.Builder through plain properties: each
 * setter keeps the value in its backing field and passes it to the builder immediately, and the
 * getters return only that field. PipelineConfig then calls build on this builder, so later
 * assignments do not reach a config already built.
 */
package pipeline

import android.content.Context
import android.graphics.Bitmap
import app.cache.CacheConfig
import cache.DiskCache
import com.facebook.common.memory.MemoryTrimmableRegistry
import com.facebook.imagepipeline.cache.CacheKeyFactory
import com.facebook.imagepipeline.core.ImagePipelineConfig
import suppliers.ValueProvider

/** Fresco's ImagePipelineConfig.Builder with its settings as properties; each one is set on [builder]. */
class PipelineConfigBuilder(context: Context) {
    @JvmField
    val builder = ImagePipelineConfig.Builder(context)

    init {
        // Fetched bytes in Java buffer memory and decoding by the platform, not native code (Fresco's own options).
        builder.setMemoryChunkType(com.facebook.imagepipeline.core.MemoryChunkType.BUFFER_MEMORY)
        builder.experiment().setNativeCodeDisabled(true)
        // NativeCodeSetup holds a static flag, so this also applies outside this builder's config.
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false)
    }

    var memoryCacheParamsSupplier: ValueProvider? = null
        set(value) {
            field = value
            // Only a non-null supplier is forwarded; its get() runs whenever Fresco asks for
            // params and must return a CacheConfig.
            if (value != null) builder.setBitmapMemoryCacheParamsSupplier { (value.get() as CacheConfig).params }
        }

    var mainDiskCache: DiskCache? = null
        set(value) {
            field = value
            builder.setMainDiskCacheConfig(value?.config)
        }

    var cacheKeyFactory: CacheKeyFactory? = null
        set(value) {
            field = value
            builder.setCacheKeyFactory(value)
        }

    var downsampleEnabled: Boolean = false
        set(value) {
            field = value
            builder.setDownsampleEnabled(value)
        }

    var cacheChoice: CacheChoice? = null
        set(value) {
            field = value
            // As with the supplier above, null is not forwarded, so the builder keeps its earlier
            // mode.
            if (value != null) builder.setDownsampleMode(value.mode)
        }

    var bitmapConfig: Bitmap.Config? = null
        set(value) {
            field = value
            builder.setBitmapsConfig(value)
        }

    var trimmableRegistry: MemoryTrimmableRegistry? = null
        set(value) {
            field = value
            builder.setMemoryTrimmableRegistry(value)
        }
}
