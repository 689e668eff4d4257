package app.gif

import android.graphics.Rect
import app.image.GifImageHolder

/** Creates the frame renderer of an animated image, drawing into [rect] (null: the image's own bounds). */
interface GifRendererFactory {
    fun createAnimationBackend(holder: GifImageHolder, rect: Rect): GifFrameRenderer
}
