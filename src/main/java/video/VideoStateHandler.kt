/*
 * Passes a state change to ActivityContentUpdater on the activity's UI thread. It uses the given
 * AdText for every kind except 2, which uses StaticTitleProvider instead.
 */
package video

import com.g2.app.ui.video.VideoActivity
import account.ActivityContentUpdater
import state.AdText
import state.StaticTitleProvider

/**
 * 状态变化处理器，在主线程交给 ActivityContentUpdater 更新界面。
 *
 * kind = 0, 1, 3: 使用传入的状态
 * kind = 2: 忽略传入的状态，改用 StaticTitleProvider
 */
class VideoStateHandler(private val activity: VideoActivity, private val kind: Int) : (Boolean, AdText) -> Unit {
    override fun invoke(p1: Boolean, p2: AdText) {
        when (kind) {
            0,1 -> {
            // runOnUiThread runs the updater at once when already on the main thread and otherwise
            // posts it, so this may be invoked from any thread.
            activity.runOnUiThread(ActivityContentUpdater(p1, p2, activity, 8))}
            2 -> {
            // The Boolean is still passed through; only the AdText is replaced.
            activity.runOnUiThread(ActivityContentUpdater(p1, StaticTitleProvider, activity, 8))
            }
            else -> {
            activity.runOnUiThread(ActivityContentUpdater(p1, p2, activity, 8))
            }
        }
    }
}
