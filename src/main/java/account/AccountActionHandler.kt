/*
 * Runs one of five actions on an AccountActivity, chosen by the kind fixed at construction, so one
 * class can serve as several callbacks. Kinds 0 to 2 ignore the argument, kind 3 expects an
 * AuthMode and any other kind expects a DialogContent.
 */
package account

import android.content.Intent
import app.ad.ConfirmDialog
import app.data.model.DialogContent
import app.feed.AuthMode
import com.g2.app.ui.account.AccountActivity

class AccountActionHandler(private val activity: AccountActivity, private val kind: Int) :
    (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            activity.onAccountCompleted()

            Unit
        }
        1 -> {
            activity.showAccountView(AuthMode.SIGN_IN)

            Unit
        }
        2 -> {
            activity.onAccountReset()

            Unit
        }
        3 -> {
            val authMode = p0 as AuthMode

            val intent = Intent()
            intent.putExtra("accountView_type", authMode)

            // -1 equals Activity.RESULT_OK, so the caller gets the AuthMode under
            // "accountView_type" just before finish closes the screen.
            activity.setResult(-1, intent)
            activity.finish()

            Unit
        }
        else -> {
            ConfirmDialog.show(activity.supportFragmentManager, p0 as DialogContent)

            Unit
        }
    }
}
