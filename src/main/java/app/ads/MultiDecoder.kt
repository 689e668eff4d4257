/*
 * Handles several kinds of Glide decoding in one class, where the kind value fixed at construction
 * picks one of four behaviours. mFactory and payload hold the objects that each kind needs. Kind 0
 * decrypts flagged image bytes and builds a bitmap, and kind 1 delegates to another decoder and
 * wraps the result with the Resources. Kind 2 turns android.resource Uris into drawables, and
 * every other kind decodes an input stream with a q_2. handles and decode both branch on the same
 * kind, and each branch casts mFactory, payload and the source to the types it expects. A
 * mismatched construction therefore throws ClassCastException during handles or decode.
 */
package app.ads

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import app.ads2.AdCrypto
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import U2.d_2
import U2.q_2
import U2.s_2
import U2.x_2
import W2.c_2
import java.io.InputStream
import java.nio.ByteBuffer

/**
 * kind 决定解码方式：0 为加密图片，1 为包装另一个解码器，2 为资源 Uri，其余为输入流
 */
@Suppress("UNCHECKED_CAST")
class MultiDecoder : ResourceDecoder<Any, Any> {

    /**
     * Holds the AdCrypto for kind 0, the wrapped decoder for kind 1, a c_2 for kind 2 and a q_2
     * for any other kind.
     */
    private val mFactory: Any
    /**
     * Holds the BitmapPool for kinds 0 and 2, the Resources for kind 1 and the ArrayPool for any
     * other kind.
     */
    private val payload: Any
    private val kind: Int

    constructor(mFactory: Any, payload: Any, kind: Int) {
        this.mFactory = mFactory
        this.payload = payload
        this.kind = kind
    }

    constructor(cryptUtils: AdCrypto, bitmapPool: BitmapPool) : this(cryptUtils, bitmapPool, 0)

    /**
     * The arguments are swapped here: the decoder becomes mFactory and the Resources become
     * payload.
     */
    constructor(resources: Resources, decoder: ResourceDecoder<*, *>) : this(decoder, resources, 1)

    override fun handles(
        source: Any,
        options: Options
    ): Boolean {
        when (kind) {
            0 -> {
                val isComicImage = options.get(
                    Option.memory<Boolean>("COMIC_IMAGE")
                ) ?: false
                val isVideoImage = options.get(
                    Option.memory<Boolean>("VIDEO_IMAGE")
                ) ?: false
                val isAdImage = options.get(
                    Option.memory<Boolean>("AD_IMAGE")
                ) ?: false
                // One flag is enough. With all three missing, the bytes are left to other
                // decoders.
                return isComicImage || isVideoImage || isAdImage
            }
            1 -> {
                val decoder = this.mFactory as ResourceDecoder<Any, Any>
                return decoder.handles(source, options)
            }
            2 -> {
                // The source must be a Uri, or the cast throws.
                val scheme = (source as Uri).scheme
                return ContentResolver.SCHEME_ANDROID_RESOURCE == scheme
            }
            else -> {
                return true
            }
        }
    }

    override fun decode(
        source: Any,
        width: Int,
        height: Int,
        options: Options
    ): Resource<Any>? {
        when (kind) {
            0 -> {
                val byteBuffer = source as ByteBuffer
                val inputData = byteBuffer.remaining()
                var data = ByteArray(inputData)
                byteBuffer.get(data, 0, inputData)
                val cryptUtils = mFactory as AdCrypto
                val isAdImage = options.get(
                    Option.memory<Boolean>("AD_IMAGE")
                ) ?: false
                val isComicImage = options.get(
                    Option.memory<Boolean>("COMIC_IMAGE")
                ) ?: false
                val isVideoImage = options.get(
                    Option.memory<Boolean>("VIDEO_IMAGE")
                ) ?: false
                // The flags are checked in a fixed order, so a request with both AD_IMAGE and
                // COMIC_IMAGE set uses AdType.AD. With no flag set, the bytes pass through
                // unchanged, a case that handles would have rejected.
                data = if (isAdImage) {
                    cryptUtils.decryptBytes(AdType.AD, data)
                } else if (isComicImage) {
                    cryptUtils.decryptBytes(AdType.COMIC, data)
                } else if (isVideoImage) {
                    cryptUtils.decryptBytes(AdType.VIDEO, data)
                } else {
                    data
                }
                val bitmap =
                    BitmapFactory.decodeByteArray(data, 0, data.size)
                return d_2.c(payload as BitmapPool, bitmap) as Resource<Any>?
            }
            1 -> {
                val decoder = mFactory as ResourceDecoder<Any, Any>
                val defaultClient =
                    decoder.decode(source, width, height, options)
                // A null result from the wrapped decoder stays null rather than being wrapped.
                return if (defaultClient == null) null else d_2(payload as Resources, defaultClient) as Resource<Any>
            }
            2 -> {
                val loader = mFactory as c_2
                val bySize =
                    loader.c(source as Uri, options)
                return if (bySize == null) null else {
                    val drawable = bySize.get() as Drawable
                    s_2.a(payload as BitmapPool, drawable, width, height) as Resource<Any>?
                }
            }
            else -> {
                val bufferedStream: x_2
                val ownsStream: Boolean
                // A source that is already an x_2 belongs to the caller, so it is reused and not
                // released here. Any other source must be an InputStream; it is wrapped with the
                // ArrayPool and released after decoding.
                if (source is x_2) {
                    bufferedStream = source
                    ownsStream = false
                } else {
                    bufferedStream = x_2(source as InputStream, payload as ArrayPool)
                    ownsStream = true
                }
                // 从池中取出可复用的包装流，没有则新建
                val queue = h3.e_2.c
                // The queue is shared, so it is polled under its lock. An empty queue gives null,
                // and a new instance is created instead.
                val pooled = synchronized(queue) {
                    queue.poll() as h3.e_2?
                }
                val poolObtain = pooled ?: h3.e_2()
                poolObtain.a = bufferedStream
                val markStream = com.bumptech.glide.util.MarkEnforcingInputStream(poolObtain)
                val decoder = p2.e_2(bufferedStream, poolObtain)
                try {
                    val downsampler = mFactory as q_2
                    return downsampler.a(
                        android.support.v4.media.session.y_2(markStream, downsampler.d, downsampler.c),
                        width,
                        height,
                        options,
                        decoder
                    ) as Resource<Any>?
                } finally {
                    // The finally block runs on success and on exceptions alike, so a() on the
                    // pooled object, and b() on an owned stream, are called once for each decode.
                    poolObtain.a()
                    if (ownsStream) {
                        bufferedStream.b()
                    }
                }
            }
        }
    }
}
