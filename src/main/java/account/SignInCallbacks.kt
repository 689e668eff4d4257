package account

import com.g2.app.ui.account.AccountActivity
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.gms.internal.measurement.X1_2
import text.AdText

/**
 * The sign-in page's callbacks. Kinds 0 and 2 get (loading, message) from the sign-in and
 * verification requests and show or hide the account screen's loading overlay; kind 1 gets the
 * email and password messages of the field check and shows them under their fields (an empty
 * message clears a field's error).
 */
class SignInCallbacks(private val fragment: SignInFragment, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p0: Any?, p1: Any?) {
        when (kind) {
            1 -> {
                val binding = fragment.binding
                X1_2.z(fragment.requireContext(), binding.fourthLayout as CustomTextInputLayout, binding.firstInput, p0 as AdText)
                X1_2.z(fragment.requireContext(), binding.secondLayout as CustomTextInputLayout, binding.secondInput, p1 as AdText)
            }
            else -> {
                if (fragment.isAdded) {
                    AccountActivity.toggleLoading(fragment.activity as AccountActivity, p0 as Boolean)
                }
            }
        }
    }
}
