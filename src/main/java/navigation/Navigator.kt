package navigation

import app.feed.AuthMode
import app.ui.base.BaseDrawerActivity

/** Where the plan screen sends the user when a purchase needs an account. */
object Navigator {
    /** Opens the account screen on its sign-in page. */
    @JvmStatic
    fun openAccountScreen(activity: BaseDrawerActivity) {
        activity.openAccountView(AuthMode.SIGN_IN)
    }
}
