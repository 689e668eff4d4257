/*
 * Waits half a second in the calling coroutine, then builds dialog data from the video view model
 * and shows it through the activity's fragment manager.
 */
package video

import app.ad.SupportUtils
import app.reader.callbacks.buildDialog
import com.g2.app.ui.video.VideoActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 延迟展示弹窗。
 *
 * 等待 500ms 后显示确认对话框。
 */
class DelayedFragmentShower(private val activity: VideoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // delay suspends without blocking, and cancelling the scope during these 500 ms throws
        // CancellationException, so no dialog is shown.
        delay(500)
        val dialogData = activity.getVideoViewModel().buildDialog(DialogActionHandler(activity, 6))
        SupportUtils.showContent(activity.supportFragmentManager, dialogData)
    }
}
