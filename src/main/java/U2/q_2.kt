package U2

import android.graphics.Bitmap
import android.support.v4.media.session.y_2
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.Downsampler

/**
 * Glide's Downsampler with the header parsers ([d]) and byte-array pool ([c]) it was built with,
 * which callers hand to the stream reader they build.
 */
class q_2(
    private val downsampler: Downsampler,
    @JvmField val d: List<ImageHeaderParser>,
    @JvmField val c: ArrayPool
) {
    /** Decodes the stream held by [reader] (its first slot) at the requested size. */
    fun a(
        reader: y_2,
        width: Int,
        height: Int,
        options: Options,
        callbacks: Downsampler.DecodeCallbacks
    ): Resource<Bitmap>? = downsampler.decode(reader.b as java.io.InputStream, width, height, options, callbacks)
}
