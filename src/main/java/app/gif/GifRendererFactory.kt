package app.gif

import android.graphics.Rect
import com.facebook.imagepipeline.animated.base.AnimatedImageResult

/** Creates the frame renderer of an animated image, drawing into [rect] (null: the image's own bounds). */
interface GifRendererFactory {
    fun createAnimationBackend(holder: AnimatedImageResult, rect: Rect): GifFrameRenderer
}
