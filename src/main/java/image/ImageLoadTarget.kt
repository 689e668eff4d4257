package image

import android.content.Context
import com.facebook.drawee.interfaces.DraweeController

/**
 * One screen's image-loading scope. The controllers built through its loader are kept here, so
 * the screen can let go of all their images at once: [request] is the scope's outstanding work
 * (null when nothing was built since the last release) and its dispose() detaches every
 * controller, which closes its data source and releases its image.
 */
class ImageLoadTarget(val context: Context) {
    private val controllers = ArrayList<DraweeController>()

    /** Keeps [controller] until the scope's request is disposed. */
    fun track(controller: DraweeController) {
        synchronized(controllers) {
            controllers.add(controller)
        }
    }

    fun request(): Request? = synchronized(controllers) {
        if (controllers.isEmpty()) null else Request(this)
    }

    /** The controllers a scope holds, released together. */
    class Request(private val target: ImageLoadTarget) {
        fun dispose() {
            val released = synchronized(target.controllers) {
                target.controllers.toList().also { target.controllers.clear() }
            }
            released.forEach { it.onDetach() }
        }
    }

    companion object {
        /** A new, empty scope for a screen. */
        @JvmStatic
        fun createImageLoader(context: Context): ImageLoadTarget = ImageLoadTarget(context)
    }
}
