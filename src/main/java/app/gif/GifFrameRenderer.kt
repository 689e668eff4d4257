/*
 * Draws GIF frames onto a Canvas, using one cached ARGB_8888 bitmap as scratch space for each
 * frame. The constructor replaces too-short frame durations, sums them and gathers an info object
 * per frame. Bounds are fixed once from the image, clipped to optional target bounds. drawFrame
 * and renderFrame draw a frame at its own size or shrunk to fit the canvas. drawFrameWithDisposal
 * scales frames by canvas width over bounds width and can first clear the previous frame's area.
 * Bitmap use is synchronized on the renderer so recycling and drawing don't interleave.
 */
package app.gif

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.recyclerview.widget.u0_2
import app.media.MediaHelper
import com.facebook.animated.gif.GifFrame
import com.facebook.animated.gif.GifImage
import com.facebook.imagepipeline.animated.base.AnimatedImageResult
import kotlin.math.ceil
import kotlin.math.floor

/** Handles all GIF frame rendering logic (frame extraction, scaling, disposal) */
class GifFrameRenderer(
    val drawable: MediaHelper,
    val imageHolder: AnimatedImageResult,
    targetBounds: Rect?,
    val fitToCanvas: Boolean,
) {
    // Shared state
    val gifImage: GifImage = imageHolder.image as GifImage
    val frameDurationsMs: IntArray = gifImage.f()
    val totalDurationMs: Int
    val bounds: Rect = computeBounds(gifImage, targetBounds)
    val frameInfos: Array<u0_2>
    val clearPaint: Paint

    // Cached bitmap
    var cachedBitmap: Bitmap? = null

    @Synchronized
    fun recycleBitmap() {
        // Clearing the reference makes the next obtainBitmap allocate a fresh bitmap instead of
        // touching a recycled one.
        cachedBitmap?.let {
            it.recycle()
            cachedBitmap = null
        }
    }

    @Synchronized
    fun obtainBitmap(width: Int, height: Int): Bitmap {
        // A cached bitmap is reused only when it is at least as large in both dimensions. A cached
        // 100x100 asked for 120x80 is recycled and replaced by a new 120x80.
        cachedBitmap
            .takeIf { it != null && (it.width < width || it.height < height) }
            ?.let { recycleBitmap() }
        if (cachedBitmap == null)
            cachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Erasing to transparent keeps pixels from an earlier frame from showing through.
        return cachedBitmap!!.apply { eraseColor(Color.TRANSPARENT) }
    }

    init {
        Rect()
        Rect()
        // Durations under 11 ms, including zero or negative ones, become 100 ms. For example [0,
        // 50, 5] becomes [100, 50, 100], giving totalDurationMs 250.
        for (i in frameDurationsMs.indices)
            if (frameDurationsMs[i] < MIN_FRAME_DURATION_MS)
                frameDurationsMs[i] = DEFAULT_FRAME_DURATION_MS

        totalDurationMs = frameDurationsMs.sum()
        val frameStartMs = IntArray(frameDurationsMs.size)
        var accum = 0
        for (i in frameDurationsMs.indices) {
            frameStartMs[i] = accum
            accum += frameDurationsMs[i]
        }
        frameInfos = Array(gifImage.e()) { gifImage.g(it) }
        clearPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    }

    fun drawFrame(index: Int, canvas: Canvas) {
        val frame = gifImage.d(index)
        try {
            // The finally block still runs frame.a() when this early return is taken or drawing
            // throws.
            if (frame.d() <= 0 || frame.c() <= 0) return
            renderFrame(canvas, frame)
        } finally {
            frame.a()
        }
    }

    fun renderFrame(canvas: Canvas, frame: GifFrame) {
        // The scale factor is never below 1, so frames only shrink. A 400x200 frame on a 200x300
        // canvas gets factor max(2, 1) = 2, a size of 200x100 and offsets halved.
        val (renderWidth, renderHeight, xOffset, yOffset) = if (fitToCanvas) {
            val targetWidth = frame.d().coerceAtMost(canvas.width)
            val targetHeight = frame.c().coerceAtMost(canvas.height)
            val scaleFactor =
                maxOf(frame.d().toFloat() / targetWidth, frame.c().toFloat() / targetHeight)
            val scaledWidth = (frame.d() / scaleFactor).toInt()
            val scaledHeight = (frame.c() / scaleFactor).toInt()
            intArrayOf(
                scaledWidth, scaledHeight, (frame.e() / scaleFactor).toInt(),
                (frame.f() / scaleFactor).toInt()
            )
        } else intArrayOf(frame.d(), frame.c(), frame.e(), frame.f())
        // Holding the lock across obtain, render and draw stops another thread from recycling or
        // replacing the bitmap in between; the nested synchronized obtainBitmap re-enters the same
        // lock.
        synchronized(this) {
            cachedBitmap = obtainBitmap(renderWidth, renderHeight)
            frame.g(renderWidth, renderHeight, cachedBitmap)

            canvas.save()
            canvas.translate(xOffset.toFloat(), yOffset.toFloat())
            canvas.drawBitmap(cachedBitmap!!, 0f, 0f, null)
            canvas.restore()
        }
    }

    fun drawFrameWithDisposal(
        canvas: Canvas, frame: GifFrame,
        frameInfo: u0_2?, prevFrameInfo: u0_2?,
    ) {
        // Returning here avoids dividing by a zero bounds width when computing scale.
        if (bounds.width() <= 0 || bounds.height() <= 0)
            return

        // The same factor is used for both axes, so a 300-wide canvas over 100-wide bounds scales
        // everything by 3.
        val scale = canvas.width.toFloat() / bounds.width()

        // Clear the previous frame's area when its disposal mode is 2
        if (prevFrameInfo != null && prevFrameInfo.e == 2) {
            // Rounding start edges down and end edges up keeps partially covered pixels inside
            // the cleared area.
            val x = floor(prevFrameInfo.a * scale).toInt()
            val y = floor(prevFrameInfo.b * scale).toInt()
            // With a = 1, c = 2 and scale 1.5, x is floor(1.5) = 1, the right edge is ceil(4.5) =
            // 5, and w is 4.
            val w = ceil((prevFrameInfo.a + prevFrameInfo.c) * scale).toInt() - x
            val h = ceil((prevFrameInfo.b + prevFrameInfo.d) * scale).toInt() - y
            Rect(x, y, x + w, y + h).also { canvas.drawRect(it, clearPaint) }
        }

        frame.d().let { frameWidth ->
            val frameHeight = frame.c()
            val sourceRect = Rect(0, 0, frameWidth, frameHeight)
            val left = (frame.e() * scale).toInt()
            val top = (frame.f() * scale).toInt()
            // Offsets and sizes are truncated after scaling, so the destination can be up to a
            // pixel smaller than the exact scaled area.
            val destRect = Rect(
                left, top,
                left + (frameWidth * scale).toInt(),
                top + (frameHeight * scale).toInt()
            )

            synchronized(this) {
                cachedBitmap = obtainBitmap(frameWidth, frameHeight)
                frame.g(frameWidth, frameHeight, cachedBitmap)
                // The source rect limits drawing to the frame-sized corner, because a reused
                // cached bitmap may be larger than the frame.
                canvas.drawBitmap(cachedBitmap!!, sourceRect, destRect, null)
            }
        }
    }

    companion object {
        private const val MIN_FRAME_DURATION_MS = 11
        private const val DEFAULT_FRAME_DURATION_MS = 100

        @JvmStatic
        fun computeBounds(gifImage: GifImage, targetBounds: Rect?): Rect = targetBounds?.let {
            Rect(
                0, 0, it.width().coerceAtMost(gifImage.k()),
                it.height().coerceAtMost(gifImage.h())
            )
        } ?: Rect(0, 0, gifImage.k(), gifImage.h())
    }
}
