package p2

import U2.x_2
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.Downsampler
import h3.e_2 as ExceptionStream

/**
 * Decode callbacks for a stream that may fail part-way (Glide's StreamBitmapDecoder
 * UntrustedCallbacks): the buffer's mark limit is fixed once the bounds are read, and an IOException
 * the stream kept is thrown after decoding, with the bitmap returned to the pool.
 */
class e_2(private val bufferedStream: x_2, private val exceptionStream: ExceptionStream) :
    Downsampler.DecodeCallbacks {
    override fun onObtainBounds() {
        bufferedStream.fixMarkLimit()
    }

    override fun onDecodeComplete(bitmapPool: BitmapPool, downsampled: Bitmap?) {
        val exception = exceptionStream.exception
        if (exception != null) {
            if (downsampled != null) {
                bitmapPool.put(downsampled)
            }
            throw exception
        }
    }
}
