package app.controller

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import image.ImageLoadTarget

/**
 * A drawee controller builder with its settings as properties: [requests] are tried in order and
 * the first one available is shown; with [firstAvailableOnly] only cached images are tried before
 * any request goes to the network.
 */
class ControllerBuilder(private val builder: PipelineDraweeControllerBuilder, private val scope: ImageLoadTarget) {
    var listener: ControllerListener<in ImageInfo>? = null

    var oldController: DraweeController? = null

    var firstAvailableOnly: Boolean = true

    var requests: Array<ImageRequest>? = null

    fun build(): DraweeController {
        builder.setControllerListener(listener)
        builder.setOldController(oldController)
        builder.setFirstAvailableImageRequests(requests, firstAvailableOnly)
        val controller = builder.build()
        scope.track(controller)
        return controller
    }
}
