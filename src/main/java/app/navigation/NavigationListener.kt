package app.navigation

import app.feed.AuthMode
import app.ui.base.SharedState

/**
 * A drawer screen's callbacks (its BaseDrawerActivity.sharedState): a sign-in result navigates
 * with its mode and the screen it started from; a cancel refreshes.
 */
interface NavigationListener : SharedState {
    fun onRefresh()
    fun navigate(mode: AuthMode?, activityTitle: String?)

    override fun handleAuthResult(authMode: AuthMode?, startFrom: String?) = navigate(authMode, startFrom)

    override fun handleCancel() = onRefresh()
}
