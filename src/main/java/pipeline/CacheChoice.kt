package pipeline

import com.facebook.imagepipeline.core.DownsampleMode

/** When the pipeline downsamples decoded images; [mode] is Fresco's value. */
enum class CacheChoice(@JvmField val mode: DownsampleMode) {
    AUTO(DownsampleMode.AUTO),
}
