package app.items

import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest
import com.g2.app.data.model.ImageUrl

/** Records whether the request for [url], one of the page [image]'s addresses, loaded the page. */
class PageRequestListener(private val image: ImageUrl, private val url: String) : BaseRequestListener() {

    override fun onRequestSuccess(request: ImageRequest, requestId: String, isPrefetch: Boolean) {
        image.success = true
    }

    override fun onRequestFailure(request: ImageRequest, requestId: String, throwable: Throwable, isPrefetch: Boolean) {
        if (image.urls.lastOrNull() == url) image.success = false
    }
}
