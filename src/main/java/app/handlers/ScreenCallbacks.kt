package app.handlers

import app.feed.AuthMode
import app.ui.base.SharedState
import com.g2.app.ui.plan.PlanActivity
import plan.reloadPlans

/**
 * The plan screen's sign-in callbacks (its drawer base's sharedState); [kind] names the screen it
 * serves (6: the plan screen). A sign-in or sign-out changes the drawer's user and the plans
 * offered, so both are loaded again; a cancelled sign-in only refreshes the drawer's user.
 */
class ScreenCallbacks(private val kind: Int, private val activity: PlanActivity) : SharedState {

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
