package B6

import com.g2.app.ui.member.MemberActivity

/** The member centre's account events: each one has the activity read the user again. */
object EventHandler {
    @JvmStatic
    fun handle(activity: MemberActivity) {
        activity.refreshUserEntity()
    }
}
