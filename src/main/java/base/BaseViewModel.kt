package base

import app.feed.AuthMode
import app.ui.base.SharedState

/**
 * The screen callbacks' contract: a list screen's refresh and retry (canRefresh, onRetry,
 * onReload), the account screen's result for the screen it was opened from (onViewEvent: the
 * mode it ended in and the screen it started from) and the return to that screen (onResume).
 * As a drawer screen's [SharedState], a sign-in result is onViewEvent and a cancel is onResume.
 */
interface BaseViewModel : SharedState {
    fun canRefresh(): Boolean
    fun onRetry()
    fun onReload()
    fun onViewEvent(code: AuthMode?, s: String?)
    fun onResume()

    override fun handleAuthResult(authMode: AuthMode?, startFrom: String?) = onViewEvent(authMode, startFrom)
    override fun handleCancel() = onResume()
}
