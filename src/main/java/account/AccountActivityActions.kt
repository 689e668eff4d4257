package account

import com.g2.app.ui.account.AccountActivity

/*
 * AccountActivity's actions under the names the account pages and handlers call them by.
 */

/** Shows or hides the account screen's loading overlay (from any thread). */
fun AccountActivity.Companion.setLoading(activity: AccountActivity, show: Boolean) =
    AccountActivity.toggleLoading(activity, show)

/** Shows or hides this screen's loading overlay on the UI thread. */
fun AccountActivity.postToUiThread(show: Boolean) = AccountActivity.toggleLoading(this, show)

/** The account flow is done: return to the caller (with its "start_from"). */
fun AccountActivity.onAccountCompleted() = finishWithResult()

/** The password is to be reset: open the FORGET page. */
fun AccountActivity.onAccountReset() = showForgetAccount()
