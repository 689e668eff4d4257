package app.ui.base

import app.feed.AuthMode

/**
 * The per-screen callbacks a drawer screen keeps in [BaseDrawerActivity.sharedState] (the screens
 * assign it as sharedState, callbacks, presenter, drawerController or actionCallback). The base's
 * activity results report to it: a sign-in result with its mode and the screen it started from,
 * or a cancel.
 */
interface SharedState {
    fun handleAuthResult(authMode: AuthMode?, startFrom: String?)
    fun handleCancel()
}
