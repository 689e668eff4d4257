package U2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource

/** Turns a decoded Drawable into a Bitmap resource (Glide's DrawableToBitmapConverter). */
object s_2 {
    private val keepPool: BitmapPool = object : BitmapPoolAdapter() {
        override fun put(bitmap: Bitmap) {}
    }

    /**
     * A BitmapDrawable gives its bitmap; any other non-animated drawable is drawn onto a bitmap
     * from [pool] at [width] x [height] (or its intrinsic size). Animated drawables and drawables
     * with no size give null.
     */
    @JvmStatic
    fun a(pool: BitmapPool, drawable: Drawable, width: Int, height: Int): Resource<Bitmap>? {
        val current = drawable.current
        if (current is BitmapDrawable) {
            return BitmapResource.obtain(current.bitmap, keepPool)
        }
        if (current is Animatable) {
            return null
        }
        val targetWidth = if (width == Int.MIN_VALUE) current.intrinsicWidth else width
        val targetHeight = if (height == Int.MIN_VALUE) current.intrinsicHeight else height
        if (targetWidth <= 0 || targetHeight <= 0) {
            return null
        }
        val bitmap = pool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        current.setBounds(0, 0, targetWidth, targetHeight)
        current.draw(canvas)
        canvas.setBitmap(null)
        return BitmapResource.obtain(bitmap, pool)
    }
}
