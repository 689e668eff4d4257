package app.gif

import android.graphics.Bitmap
import androidx.recyclerview.widget.u0_2
import com.facebook.animated.gif.GifFrame
import com.facebook.animated.gif.GifImage
import com.facebook.imagepipeline.animated.base.AnimatedDrawableFrameInfo

/*
 * The frame renderer reads Fresco's GifImage and GifFrame through these short accessor names.
 */

/** The duration of each frame, in ms. */
fun GifImage.f(): IntArray = frameDurations

/** The number of frames. */
fun GifImage.e(): Int = frameCount

/** Frame [index]'s placement and disposal. */
fun GifImage.g(index: Int): u0_2 {
    val info = getFrameInfo(index)
    val disposal = when (info.disposalMethod) {
        AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_DO_NOT -> 1
        AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_BACKGROUND -> 2
        AnimatedDrawableFrameInfo.DisposalMethod.DISPOSE_TO_PREVIOUS -> 3
        else -> 0
    }
    return u0_2(info.xOffset, info.yOffset, info.width, info.height, disposal)
}

/** Frame [index], to be released with a() after use. */
fun GifImage.d(index: Int): GifFrame = getFrame(index)

/** The image width. */
fun GifImage.k(): Int = width

/** The image height. */
fun GifImage.h(): Int = height

/** The frame width. */
fun GifFrame.d(): Int = width

/** The frame height. */
fun GifFrame.c(): Int = height

/** The frame's x offset in the image. */
fun GifFrame.e(): Int = xOffset

/** The frame's y offset in the image. */
fun GifFrame.f(): Int = yOffset

/** Renders the frame, scaled to [width] x [height], into [bitmap]. */
fun GifFrame.g(width: Int, height: Int, bitmap: Bitmap?) = renderFrame(width, height, bitmap!!)

/** Releases the frame's native data. */
fun GifFrame.a() = dispose()
