package app.ad

import android.graphics.Bitmap
import android.widget.ImageView
import app.data.model.DialogButton
import app.data.model.DialogContent
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy

/*
 * Library and model members under the shrunk names the ad dialogs call them by.
 */

/** The confirm choice of a dialog's content. */
val DialogContent.confirmButton: DialogButton get() = positive

/** The cancel choice of a dialog's content, if any. */
val DialogContent.cancelButton: DialogButton? get() = negative

/**
 * Scales the image with [strategy] and applies [transformation] (required: an image that cannot
 * take it fails; otherwise it is skipped for such images).
 */
fun RequestBuilder<*>.n(strategy: DownsampleStrategy, transformation: Transformation<Bitmap>, required: Boolean): RequestBuilder<*> {
    val scaled = downsample(strategy)
    return if (required) scaled.transform(transformation) else scaled.optionalTransform(transformation)
}

/** RequestBuilder.into(view). */
fun RequestBuilder<*>.B(view: ImageView) = into(view)

/** How long the image ad stays (seconds), from its countdown. */
val com.g2.app.data.entity.ImageAdEntity.time: Int? get() = countDown

/** The image ad dialog's binding slots (close button first, ad image second). */
val ui.binding.PagerBinding.first: Any? get() = first1
val ui.binding.PagerBinding.second: Any? get() = second1

/** RequestBuilder.placeholder(resId): shown while the image loads. */
fun RequestBuilder<*>.j(resId: Int): RequestBuilder<*> = placeholder(resId)
