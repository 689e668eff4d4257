/*
 * Decodes GIF bytes through Glide, decrypting them first with the AD_GIF type when the request
 * carries the AD_GIF_IMAGE memory option. Glide calls handles before decode, so this decoder only
 * takes part in flagged requests. decode copies the buffer, decrypts it and passes a fresh wrapped
 * buffer to Glide's standard ByteBufferGifDecoder.
 */
package app.ads

import android.content.Context
import app.ads2.AdCrypto
import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.nio.ByteBuffer

class AdGifDecoder(
    private val context: Context,
    private val cryptUtils: AdCrypto,
    private val list: ArrayList<ImageHeaderParser>,
    private val bitmapPool: BitmapPool,
    private val arrayPool: ArrayPool
) : ResourceDecoder<ByteBuffer, GifDrawable> {

    override fun handles(source: ByteBuffer, options: Options): Boolean {
        // A missing option counts as false, so unflagged buffers go to Glide's other GIF decoders.
        return options.get(Option.memory<Boolean>("AD_GIF_IMAGE")) ?: false
    }

    override fun decode(
        source: ByteBuffer,
        width: Int,
        height: Int,
        options: Options
    ): Resource<GifDrawable>? {
        val inputData = source.remaining()
        var data = ByteArray(inputData)
        // Copies from the current position up to the limit and leaves the position at the limit.
        // For example, position 0 and limit 1024 yield 1024 bytes.
        source.get(data, 0, inputData)
        val isGifAd = options.get(
            Option.memory<Boolean>("AD_GIF_IMAGE")
        ) ?: false
        // The flag is checked again here, so a direct call without it decodes the bytes unchanged.
        if (isGifAd) {
            data = cryptUtils.decryptBytes(AdType.AD_GIF, data)
        }
        val gifDecoder = ByteBufferGifDecoder(context, list, bitmapPool, arrayPool)
        val byteBuffer = ByteBuffer.wrap(data)
        return gifDecoder.decode(byteBuffer, width, height, options)
    }
}
