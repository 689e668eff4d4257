/*
 * Starts Glide loads for image URLs and picks GIF or plain loading from how the URL ends. It marks
 * requests whose host equals a host stored in preferences, and isAdHost reads that host again on
 * every call. loadThumbnail and loadCover build on the request that loadGif returns, adding j, a
 * size override and the target view. loadPlaceholder skips loadGif altogether.
 */
package app.ads

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.g2.app.R
import app.glide.buildAdGlideRequest
import app.glide.buildGlideRequest
import app.glide.buildPlainGlideRequest
import app.glide.j
import app.prefs.GifImageHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Option
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.r1_2
import java.util.regex.Pattern

object AdImageLoader {

    /**
     * 判断地址的主机是否为广告地址
     */
    @JvmStatic
    fun isAdHost(url: String): Boolean {
        val adUrl: String by GifImageHolder("prefs_ad_url", "")
        // The host comparison is exact and case-sensitive, so a subdomain of the stored host does
        // not count.
        return Uri.parse(url).host == adUrl
    }

    /**
     * 加载图片，GIF 地址按 GIF 加载
     */
    @JvmStatic
    fun loadGif(context: Context, url: String): RequestBuilder<*> {
        // matches() needs the whole URL to end in gif. A URL with a query after .gif, or one
        // ending in .GIF, takes the non-GIF branch.
        val gifImage = Pattern.compile(".*.gif$")
        if (gifImage.matcher(url).matches()) {
            val isAd = isAdHost(url)
            val glide = Glide.with(context).asGif().load(url)
            if (isAd) {
                // AdGifDecoder.handles looks for the AD_GIF_IMAGE flag set here before it decrypts
                // anything.
                glide.buildGlideRequest()
                    .apply(RequestOptions().set(Option.memory<Boolean>("AD_GIF_IMAGE"), true))
            } else {
                glide.buildGlideRequest()
            }
            return glide
        } else {
            val isAd = isAdHost(url)
            val glide = Glide.with(context).load(url)
            // For non-GIF URLs, the host check result is handed to buildAdGlideRequest.
            glide.buildAdGlideRequest(isAd)
            return glide
        }
    }

    /**
     * 加载 52x76 的图片
     */
    @JvmStatic
    fun loadPlaceholder(context: Context, url: String, imageView: ImageView) {
        // This load never goes through loadGif, so no host check or GIF branch applies to it.
        val requestBuilder = Glide.with(context).load(url).j(R.drawable.bg_default_novel)
        requestBuilder.buildPlainGlideRequest()
        requestBuilder.override(r1_2.y(52), r1_2.y(76)).into(imageView)
    }

    /**
     * 加载 52x76 的图片，GIF 地址按 GIF 加载
     */
    @JvmStatic
    fun loadThumbnail(context: Context, url: String, imageView: ImageView) {
        loadGif(context, url).j(R.drawable.bg_default_novel)
            .override(r1_2.y(52), r1_2.y(76)).into(imageView)
    }

    /**
     * 加载 70x140 的图片，GIF 地址按 GIF 加载
     */
    @JvmStatic
    fun loadCover(context: Context, url: String, imageView: ImageView) {
        loadGif(context, url).j(R.drawable.bg_default_novel)
            .override(r1_2.y(70), r1_2.y(140)).into(imageView)
    }
}
