package app.util4

import app.data.datastore.AdData
import app.data.datastore.AdDataSerializer
import app.gif.GifFrameRenderer
import kotlinx.serialization.KSerializer

/** The serializer of the ad data store's value. */
fun AdData.Companion.serializer(): KSerializer<AdData> = AdDataSerializer

/** The bitmap bookkeeping of a frame renderer. */
val GifFrameRenderer.state: RendererState
    get() = RendererState(this)

/**
 * How many frame bitmaps a renderer holds: active ones are in use (its one reusable bitmap,
 * while allocated); pending ones would be prepared ahead of drawing, which this renderer never
 * does, as it renders each frame when it is drawn.
 */
class RendererState(private val renderer: GifFrameRenderer) {
    fun activeCount(): Int = if (renderer.cachedBitmap != null) 1 else 0

    fun pendingCount(): Int = 0
}

/** The raw HTTP response of a Retrofit response. */
val retrofit2.Response<*>.raw: okhttp3.Response
    get() = raw()

/** The decoded body of a Retrofit response (null for an error response or an empty body). */
val retrofit2.Response<*>.body: Any?
    get() = body()
