/*
 * Callback taking a boolean and an AdText that, only while the SignUpFragment is added, passes the
 * boolean to the hosting AccountActivity's postToUiThread; index 0 and every other index run the
 * same code.
 */
package account

import app.common.AdText
import com.g2.app.ui.account.AccountActivity

class AccountStateCallback(
    private val fragment: SignUpFragment,
    private val index: Int,
) : (Boolean, AdText) -> Unit {

    override fun invoke(p1: Boolean, p2: AdText) {
        when (index) {
            0 -> {
                // Skipping a detached fragment keeps the activity cast from running against a null
                // activity.
                if (fragment.isAdded) {
                    (fragment.activity as AccountActivity).postToUiThread(
                        p1,
                    )
                }
            }
            else -> {
                if (fragment.isAdded) {
                    (fragment.activity as AccountActivity).postToUiThread(
                        p1,
                    )
                }
            }
        }
    }
}
