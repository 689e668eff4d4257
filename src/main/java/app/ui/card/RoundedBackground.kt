package app.ui.card

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * A card's background: a rounded rectangle of [color] with corner [radius]. [padding] is the
 * shadow room; with [insetForPadding] the rectangle is inset by it, and with [insetForRadius]
 * by the extra room the corners need.
 */
class RoundedBackground(color: ColorStateList, radius: Float) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    private val boundsF = RectF()
    private val boundsI = Rect()

    var radius: Float = radius
        private set

    @JvmField var padding: Float = 0f
    @JvmField var insetForPadding: Boolean = false
    @JvmField var insetForRadius: Boolean = true

    init {
        paint.color = color.getColorForState(state, color.defaultColor)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint)
    }

    /** Recomputes the drawn rectangle from [bounds], or from the current bounds when null. */
    fun updateBounds(bounds: Rect?) {
        val b = bounds ?: getBounds()
        boundsF.set(b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat())
        boundsI.set(b)
        if (insetForPadding) {
            val vInset = ShadowPadding.vertical(padding, radius, insetForRadius)
            val hInset = ShadowPadding.horizontal(padding, radius, insetForRadius)
            boundsI.inset(Math.ceil(hInset.toDouble()).toInt(), Math.ceil(vInset.toDouble()).toInt())
            boundsF.set(boundsI)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun getOutline(outline: Outline) {
        outline.setRoundRect(boundsI, radius)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
