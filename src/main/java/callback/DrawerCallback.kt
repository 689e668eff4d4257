package callback

import app.feed.AuthMode
import app.ui.base.SharedState
import com.g2.app.ui.intro.IntroActivity
import com.g2.app.ui.intro.reloadPlans

/**
 * The comic detail screen's sign-in callbacks (its drawer base's sharedState). [kind] names the
 * screen it serves (8: the comic detail). A sign-in or sign-out changes the drawer's user and the
 * plans offered, so both are loaded again; a cancelled sign-in only refreshes the drawer's user.
 */
class DrawerCallback(private val kind: Int, private val activity: IntroActivity) : SharedState {

    override fun handleAuthResult(authMode: AuthMode?, startFrom: String?) {
        activity.refreshUserEntity()
        if (authMode == AuthMode.LOGGED_IN || authMode == AuthMode.LOGGED_OUT || authMode == AuthMode.SIGN_IN) {
            activity.reloadPlans()
        }
    }

    override fun handleCancel() {
        activity.refreshUserEntity()
    }
}
