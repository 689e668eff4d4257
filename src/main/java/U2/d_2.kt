package U2

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.load.engine.Initializable
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource

/**
 * Glide's bitmap resources: the constructor wraps a decoded bitmap [resource] as a BitmapDrawable
 * made on first use (LazyBitmapDrawableResource); [c] wraps a plain bitmap (BitmapResource.obtain).
 */
@Suppress("UNCHECKED_CAST")
class d_2(resources: Resources, resource: Resource<*>) : Resource<BitmapDrawable>, Initializable {
    private val drawable: Resource<BitmapDrawable> =
        LazyBitmapDrawableResource.obtain(resources, resource as Resource<Bitmap>)!!

    override fun getResourceClass(): Class<BitmapDrawable> = drawable.resourceClass

    override fun get(): BitmapDrawable = drawable.get()

    override fun getSize(): Int = drawable.size

    override fun recycle() = drawable.recycle()

    override fun initialize() {
        (drawable as? Initializable)?.initialize()
    }

    companion object {
        /** A resource for [bitmap] that returns it to [pool] when recycled; null for a null bitmap. */
        @JvmStatic
        fun c(pool: BitmapPool, bitmap: Bitmap?): BitmapResource? = BitmapResource.obtain(bitmap, pool)
    }
}
