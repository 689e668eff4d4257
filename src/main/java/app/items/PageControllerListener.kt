package app.items

import android.graphics.drawable.Animatable
import app.reader.callbacks.ReaderAdapter
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.g2.app.data.model.ImageUrl

/**
 * Follows the loading of one reader page: when the image is shown the page's drawee takes the
 * image's aspect ratio and the page counts as loaded; a failed load marks it not loaded, so a
 * reload tap fetches it again.
 */
class PageControllerListener(
    private val image: ImageUrl,
    private val adapter: ReaderAdapter,
    private val holder: PostDraweeItem,
) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
        image.success = true
        if (imageInfo != null && imageInfo.height > 0 && holder.bindingAdapter === adapter) {
            holder.drawee.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }

    override fun onFailure(id: String, throwable: Throwable) {
        image.success = false
    }
}
