/*
 * Serves bitmaps from a pool instead of allocating new ones: the byte size computed for the
 * requested dimensions and config is the pool key, and the pooled bitmap is reconfigured and
 * wrapped with the pool and the holder taken from the callbacks' target.
 */
package app.bitmap

import android.graphics.Bitmap
import app.adapters.ActionHolder
import com.facebook.imageutils.BitmapUtil
import com.facebook.imagepipeline.memory.BitmapPool
import B3.BufferedSource
import app.ui2.ActivityCallbacks

class ReusableBitmapFactory(
    val bitmapPool: BitmapPool,
    val closeableReferenceFactory: ActivityCallbacks
) : BitmapAllocator() {

    override fun createBitmap(width: Int, height: Int, bitmapConfig: Bitmap.Config): BufferedSource {
        return BitmapUtil.getSizeInByteForBitmap(width, height, bitmapConfig).let { key ->
            val bitmap = bitmapPool.get(key) as Bitmap
            val bitmapByteSize = BitmapUtil.getPixelSizeForBitmapConfig(bitmapConfig) * (width * height)
            // check throws IllegalStateException when the pooled allocation is smaller than pixel
            // size times width times height, which reconfigure needs.
            check(bitmap.allocationByteCount >= bitmapByteSize)

            // Ensure correct config/dimensions
            bitmap.reconfigure(width, height, bitmapConfig)
            BufferedSource.of(bitmap, bitmapPool, closeableReferenceFactory.target as ActionHolder)
        }
    }
}
