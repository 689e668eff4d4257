/*
 * Loads interstitial ads from the view model; if any come back it shows them in a dialog with a
 * dismiss listener, otherwise it runs the activity's init action for the current step.
 */
package video

import app.ad.FormatResolver
import com.g2.app.ui.video.VideoActivity
import intro.ComicEntity
import kotlinx.coroutines.CoroutineScope

/**
 * 列表页广告协调协程。
 *
 * 加载穿插广告数据；有数据时显示广告弹窗并设置关闭监听，
 * 否则直接执行当前步骤的初始化动作。
 */
class LoadListCoroutine(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val ads = activity.getVideoViewModel().loadInterstitialAds()
        ads?.let {
            val dialog = FormatResolver.show(activity.supportFragmentManager, it, "視頻")
            // The elvis branch runs only when loadInterstitialAds returns null, because the let
            // block ends in an assignment and so yields Unit, never null.
            dialog.onDismissListener = ComicEntity(3, activity) }?:
        run { val step = activity.initStep
        // initStep must be a valid index into initActions.
        activity.initActions[step]()}
    }
}
