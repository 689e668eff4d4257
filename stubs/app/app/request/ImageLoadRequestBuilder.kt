// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.request

import android.net.Uri
import app.decode.DecodeSettings
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.listener.RequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.facebook.imagepipeline.request.Postprocessor

/** Fresco's ImageRequestBuilder with its settings as properties; [build] applies the ones set. */
class ImageLoadRequestBuilder private constructor(private val builder: ImageRequestBuilder) {
    var decodeOptions: ImageDecodeOptions? = null
    var postprocessor: Postprocessor? = null
    var decodeSettings: DecodeSettings? = null
    var requestListener: RequestListener? = null

    fun build(): ImageRequest {
        decodeOptions?.let { builder.setImageDecodeOptions(it) }
        postprocessor?.let { builder.setPostprocessor(it) }
        decodeSettings?.let { builder.setRotationOptions(it.rotationOptions) }
        requestListener?.let { builder.setRequestListener(it) }
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun fromUri(uri: Uri): ImageLoadRequestBuilder = ImageLoadRequestBuilder(ImageRequestBuilder.newBuilderWithSource(uri))
    }
}
