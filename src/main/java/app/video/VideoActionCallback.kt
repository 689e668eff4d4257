package app.video

import app.ad.ConfirmDialog
import app.data.model.DialogContent
import com.g2.app.ui.video.VideoActivity

/**
 * The video screen's payment callbacks; [kind] picks which: 15 a payment page URL to open in the
 * browser, 17 (and any other kind) a failure dialog to show.
 */
class VideoActionCallback(private val activity: VideoActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            15 -> (value as String?)?.let { activity.openUrl(it) }
            else -> (value as DialogContent?)?.let { ConfirmDialog.show(activity.supportFragmentManager, it) }
        }
        return Unit
    }
}
