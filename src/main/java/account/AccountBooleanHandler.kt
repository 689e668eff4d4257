/*
 * Callback that takes a loading flag and an AdText and forwards the flag to
 * AccountActivity.setLoading for the fragment's host activity; every kind runs the same steps.
 */
package account

import a5.AdText
import com.g2.app.ui.account.AccountActivity

class AccountBooleanHandler(private val fragment: SignupFragment, private val kind: Int) :
    (Boolean, AdText) -> Any? {

    override fun invoke(p0: Boolean, p1: AdText): Any? = when (kind) {
        0 -> {
            // The isAdded check must come first because activity is null once the fragment is
            // detached, and the cast to the non-null AccountActivity would then throw.
            if (fragment.isAdded) {
                val activity = fragment.activity as AccountActivity

                AccountActivity.setLoading(activity, p0)
            }

            Unit
        }
        1 -> {
            if (fragment.isAdded) {
                val activity = fragment.activity as AccountActivity

                AccountActivity.setLoading(activity, p0)
            }

            Unit
        }
        else -> {
            if (fragment.isAdded) {
                val activity = fragment.activity as AccountActivity

                AccountActivity.setLoading(activity, p0)
            }

            Unit
        }
    }
}
