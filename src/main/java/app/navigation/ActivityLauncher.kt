package app.navigation

import android.app.Activity
import android.content.Intent
import app.feed.AuthMode
import app.ui.base.BaseDrawerActivity
import com.g2.app.ui.account.AccountActivity

/**
 * Opens the sign-in screen from a home page whose action needs an account (the comic home's
 * event kind 3). On a drawer screen it goes through the screen's own launcher, so the screen
 * learns the result; elsewhere the account screen is simply started.
 */
object ActivityLauncher {
    fun open(activity: Activity) {
        if (activity is BaseDrawerActivity) {
            activity.openAccountView(AuthMode.SIGN_IN)
        } else {
            val intent = Intent(activity, AccountActivity::class.java)
            intent.putExtra("accountView_type", AuthMode.SIGN_IN)
            activity.startActivity(intent)
        }
    }
}
