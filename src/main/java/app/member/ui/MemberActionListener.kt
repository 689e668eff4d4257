package app.member.ui

import android.view.View
import app.feed.AuthMode
import com.g2.app.ui.member.MemberActivity

/**
 * The member centre header's button: [kind] 3 (a guest) opens sign-up to bind an e-mail, 2 (a
 * signed member) opens the plans to buy VIP.
 */
class MemberActionListener(private val activity: MemberActivity, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            3 -> activity.openAccountView(AuthMode.SIGNUP)
            else -> activity.openPlanPage("member")
        }
    }
}
