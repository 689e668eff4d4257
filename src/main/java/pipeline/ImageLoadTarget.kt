/*
 * Keeps the app's pipeline wrapper in a companion property whose setter initializes Fresco's
 * global ImagePipelineFactory from the wrapped config. The factory and cache accessors read that
 * global, so an instance must be set before them.
 */
package pipeline

import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.core.ImagePipelineFactory

/**
 * The app's image pipeline, built from [config]. Setting [instance] initializes Fresco's
 * ImagePipelineFactory with it.
 */
class ImageLoadTarget(@JvmField val config: PipelineConfig) {
    val factory: ImagePipelineFactory
        get() = ImagePipelineFactory.getInstance()

    fun cache(): Cache = Cache(factory.imagePipeline)

    /** The pipeline's memory caches. */
    class Cache(@JvmField val pipeline: ImagePipeline) {
        fun clear() = pipeline.clearMemoryCaches()
    }

    companion object {
        @get:JvmName("currentInstance")
        var instance: ImageLoadTarget? = null
            set(value) {
                field = value
                // Setting null clears only the field; Fresco's factory keeps its earlier
                // configuration.
                if (value != null) ImagePipelineFactory.initialize(value.config.config)
            }

        @JvmStatic
        fun getInstance(): ImageLoadTarget =
            instance ?: throw NullPointerException("ImagePipelineFactory was not initialized!")
    }
}
