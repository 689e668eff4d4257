package app.presenter

import app.feed.AuthMode
import app.ui.base.SharedState
import com.g2.app.ui.MainActivity

/**
 * A drawer screen's answer to the account screen's result; [kind] picks the screen (21: the main
 * screen). After a sign-in or sign-out the main screen publishes the user again and reloads its
 * home dialog (the promotion depends on the user); a cancelled result only publishes the user
 * again, as the screen it returns from may have changed it.
 */
class PresenterCallback(private val kind: Int, private val target: Any) : SharedState {

    override fun handleAuthResult(authMode: AuthMode?, startFrom: String?) {
        when (kind) {
            21 -> {
                val activity = target as MainActivity
                activity.refreshUserEntity()
                if (authMode == AuthMode.LOGGED_IN || authMode == AuthMode.LOGGED_OUT) {
                    activity.mainViewModel.loadHome()
                }
            }
            else -> throw IllegalArgumentException("Unknown presenter kind $kind")
        }
    }

    override fun handleCancel() {
        when (kind) {
            21 -> (target as MainActivity).refreshUserEntity(needDelay = true, updateUserEntity = false)
            else -> throw IllegalArgumentException("Unknown presenter kind $kind")
        }
    }
}
