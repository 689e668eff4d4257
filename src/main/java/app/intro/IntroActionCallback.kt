package app.intro

import app.ad.ConfirmDialog
import app.data.model.DialogContent
import com.g2.app.ui.intro.IntroActivity

/**
 * The comic detail's payment callbacks; [kind] picks which: 25 a payment page URL to open in the
 * browser, 26 (and any other kind) a failure dialog to show.
 */
class IntroActionCallback(private val activity: IntroActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            25 -> (value as String?)?.let { activity.openUrl(it) }
            else -> (value as DialogContent?)?.let { ConfirmDialog.show(activity.supportFragmentManager, it) }
        }
        return Unit
    }
}
