package login

import account.ActivityContentUpdater
import account.ResetPasswordFragment
import com.g2.app.ui.member.MemberActivity
import core.AdText

/**
 * A request's loading callback (showing, message) on a member-centre page: [kind] 4 is the
 * change-password page, whose member screen shows or hides its loading overlay.
 */
class ResultAction(private val kind: Int, private val fragment: Any) : (Any?, Any?) -> Unit {
    override fun invoke(showing: Any?, message: Any?) {
        val page = fragment as ResetPasswordFragment
        if (!page.isAdded) return
        val activity = page.requireActivity() as MemberActivity
        activity.runOnUiThread(ActivityContentUpdater(showing as Boolean, message as AdText, activity, 5))
    }
}
