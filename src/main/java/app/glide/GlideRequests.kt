package app.glide

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/** Shows the drawable [resId] while the image loads. */
fun <T> RequestBuilder<T>.j(resId: Int): RequestBuilder<T> = placeholder(resId)

/** The app's base image request: cached on disk in full and given up after five seconds. */
fun <T> RequestBuilder<T>.buildGlideRequest(): RequestBuilder<T> =
    diskCacheStrategy(DiskCacheStrategy.ALL).timeout(5_000)

/** The base request, with no ad or GIF handling on top. */
fun <T> RequestBuilder<T>.buildPlainGlideRequest(): RequestBuilder<T> = buildGlideRequest()

/** The base request; for an ad-host image ([isAd]) it also carries the "AD_IMAGE" flag the ad decoders look for. */
fun <T> RequestBuilder<T>.buildAdGlideRequest(isAd: Boolean): RequestBuilder<T> =
    if (isAd) {
        buildGlideRequest().apply(RequestOptions().set(Option.memory<Boolean>("AD_IMAGE"), true))
    } else {
        buildGlideRequest()
    }
