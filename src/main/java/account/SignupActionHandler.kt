/*
 * Holds the click, observer and completion callbacks of the signup form, with the behaviour picked
 * by a kind number fixed at construction. SignupFragment registers kind 5 on the submit button,
 * kind 6 on the reset button and kind 7 on the view model's uiState. Kinds 1, 5 and 6 each build
 * further handlers of this class and of AccountBooleanHandler, bundle them with y_2 and pass them
 * to a view model. Kinds 0 and 2 send field states back to applyState, kinds 3 and 4 show a
 * ConfirmDialog in the child fragment manager, and any kind above 7 writes helper text under the
 * third field.
 */
package account

import S9.g_2
import a5.AdText
import a5.StaticTitleProvider
import a5.Title
import android.support.v4.media.session.y_2
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ad.ConfirmDialog
import app.data.model.DialogContent
import app.feed.FetchHomeJob
import app.feed.LoginViewModel
import app.feed.SignupContinuation
import com.g2.app.R
import com.g2.app.data.model.SignupBody
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SignupActionHandler(private val fragment: SignupFragment, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            fragment.applyState(p0 as Pair<*, *>)
        }
        1 -> {
            // p0 must be a function value; it is passed unchanged to FetchHomeJob.
            val groupId = p0 as () -> Any?

            val authTicket = fragment.activityViewModel.value
            val playStoreInfo = AccountBooleanHandler(fragment, 1)
            val complianceInfo = SignupActionHandler(fragment, 3)
            val exoticBundlesInfo = SignupActionHandler(fragment, 4)

            // The job runs on Dispatchers.IO in the HomeViewModel3 scope, so its lifetime follows
            // that view model rather than the fragment's view.
            authTicket.viewModelScope.launch(
                Dispatchers.IO,
                block = FetchHomeJob(authTicket, y_2(playStoreInfo, complianceInfo, exoticBundlesInfo), groupId)
            )

            Unit
        }
        2 -> {
            fragment.applyState(p0 as Pair<*, *>)
        }
        3 -> {
            ConfirmDialog.show(fragment.childFragmentManager, p0 as DialogContent)

            Unit
        }
        4 -> {
            ConfirmDialog.show(fragment.childFragmentManager, p0 as DialogContent)

            Unit
        }
        5 -> {
            val it = p0 as View

            val authTicket = fragment.viewModel.value
            // Only the first input is read here, whereas kind 6 reads all four inputs.
            val groupId = fragment.binding!!.firstInput.text.toString()

            val playStoreInfo = AccountBooleanHandler(fragment, 2)
            val complianceInfo = SignupActionHandler(fragment, 8)
            val exoticBundlesInfo = SignupActionHandler(fragment, 0)

            authTicket.signup("binding", groupId, y_2(playStoreInfo, complianceInfo, exoticBundlesInfo))

            Unit
        }
        6 -> {
            val it = p0 as View

            val authTicket = fragment.viewModel.value
            val username = fragment.binding!!.firstInput
            val password = fragment.binding!!.thirdInput
            val confirmPassword = fragment.binding!!.secondInput
            val vin = fragment.binding!!.fourthInput

            val isPasswordMatch = g_2(5, fragment)

            val isValidEmail = LoginViewModel.isValidEmail(username)
            // True when the third input's text is null or empty; the launch condition below
            // requires it to be false.
            val isEmailEmpty = password.text?.isEmpty() ?: true
            val isValidPassword = LoginViewModel.isValidPassword(confirmPassword)
            val doPasswordMatch = LoginViewModel.passwordsMatch(confirmPassword, vin)

            // All three results are passed in one call. Each is StaticTitleProvider when its check
            // passes, or a Title carrying its error string when it fails.
            isPasswordMatch.a(
                if (isValidEmail) StaticTitleProvider else Title(emptyArray(), R.string.sm_error_incorrect_email),
                if (isValidPassword) StaticTitleProvider else Title(emptyArray(), R.string.sm_error_incorrect_password_invalid),
                if (doPasswordMatch) StaticTitleProvider else Title(emptyArray(), R.string.invalid_password_retype)
            )

            // Sending needs all four conditions: a valid e-mail in the first input, a non-empty
            // third input, a valid password in the second input, and matching second and fourth
            // inputs. For example, a valid e-mail with an empty third input stops here and
            // launches nothing.
            if (isValidEmail && !isEmailEmpty && isValidPassword && doPasswordMatch) {
                r1_2.G(fragment.requireActivity())

                // SignupBody receives the texts in the order first, third, second, fourth input.
                val requestBody = SignupBody(
                    username.text.toString(),
                    password.text.toString(),
                    confirmPassword.text.toString(),
                    vin.text.toString()
                )

                val authTicket = fragment.viewModel.value

                val playStoreInfo = AccountBooleanHandler(fragment, 0)
                val complianceInfo = SignupActionHandler(fragment, 1)
                val exoticBundlesInfo = SignupActionHandler(fragment, 2)

                authTicket.viewModelScope.launch(
                    block = SignupContinuation(
                        authTicket,
                        requestBody,
                        y_2(playStoreInfo, complianceInfo, exoticBundlesInfo)
                    )
                )
            }

            Unit
        }
        7 -> {
            // Runs on each uiState emission. The AdText becomes the argument of count_time_left,
            // and updateSignupButton then rechecks the button, which stays disabled while
            // countdownTimer is running.
            fragment.binding!!.submitButton.text = fragment.getString(R.string.count_time_left, (p0 as AdText).asString(fragment.requireContext()))
            fragment.updateSignupButton()
        }
        else -> {
            fragment.run {
                // This branch covers kind 8, the kind that kind 5 passes to signup, and every
                // other kind above 7.
                binding!!.thirdLayout.helperText = (p0 as AdText).asString(requireContext())
            }
        }
    }
}
