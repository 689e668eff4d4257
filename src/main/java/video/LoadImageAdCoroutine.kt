/*
 * Suspends while the video view model loads an image ad, and when one comes back shows it as a
 * dialog with a dismiss handler attached.
 */
package video

import app.ad.CacheWriter
import com.g2.app.ui.video.VideoActivity
import intro.DismissHandler
import kotlinx.coroutines.CoroutineScope

/**
 * 图片广告加载协程。
 *
 * 获取图片广告，有数据时显示为弹窗并设置关闭监听。
 */
class LoadImageAdCoroutine(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val imageAd = activity.getVideoViewModel().loadAdsWithCount()
        // A null result means there is no ad, so nothing is shown.
        if (imageAd != null) {
            val dialog = CacheWriter.showImageAd(activity.supportFragmentManager, imageAd, "視頻")
            dialog.dismissListener = DismissHandler(dialog, 1)
        }
    }
}
