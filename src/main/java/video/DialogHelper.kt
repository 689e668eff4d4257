/*
 * Shows a confirmation dialog in the VideoActivity held by the handler reference, but only when
 * the message passed in is null or empty.
 */
package video

import app.ad.SupportUtils
import android.text.TextUtils
import com.g2.app.ui.video.VideoActivity
import feed.BaseViewModel
import app.feed.TaskDispatcher
import ref.HandlerRef
import util.DialogOwner

/**
 * 消息为空时，在关联的 VideoActivity 中弹出确认对话框。
 */
class DialogHelper(private val binding: HandlerRef) : DialogOwner {
    override fun showDialog(message: String?,vararg args: Any?) {
        // TextUtils.isEmpty is true for null and for a zero-length string, so any message with
        // text returns without showing anything.
        if (!TextUtils.isEmpty(message)) return
        // With no handler nothing happens; a target that is not a VideoActivity makes the cast
        // throw ClassCastException.
        binding.handler?.let { val activity = it.target as VideoActivity
            val viewModel = activity.getVideoViewModel()
            val dispatcher = TaskDispatcher(1, viewModel)
            val dialogData = BaseViewModel.buildDialog(viewModel, dispatcher, 1)
            SupportUtils.showContent(activity.supportFragmentManager, dialogData)
        }
    }
}
