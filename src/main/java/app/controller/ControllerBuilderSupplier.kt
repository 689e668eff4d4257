package app.controller

import android.content.Context
import android.net.Uri
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilderSupplier
import com.facebook.imagepipeline.core.ImagePipelineFactory
import image.ImageLoadTarget

/**
 * Supplies drawee controller builders on the app's image pipeline; every controller they build is
 * kept in [scope] so the screen can release them together.
 */
class ControllerBuilderSupplier(context: Context, private val scope: ImageLoadTarget) {
    private val supplier = PipelineDraweeControllerBuilderSupplier(context)

    fun get(): ControllerBuilder = ControllerBuilder(supplier.get(), scope)

    /** The pipeline's decoded-image memory cache. */
    fun memoryCache(): MemoryCache = MemoryCache

    object MemoryCache {
        /** Drops the decoded images cached for [uri]. */
        fun evict(uri: Uri) = ImagePipelineFactory.getInstance().imagePipeline.evictFromMemoryCache(uri)
    }
}
