/*
 * Dispatches on index to drive the SignUpFragment's forgot-password and reset flow: some indexes
 * update the screen from a result, others send requests whose callbacks are new instances of this
 * class and of AccountStateCallback. Index 3 sends the forgetPw request with the email from
 * firstInput and reports through handlers 1 and 2; index 4 validates four inputs and sends a
 * ResetPwdBody, reporting through handlers 5 and 6. Each branch casts p1 to the type it expects,
 * which throws on a mismatch, and returns Unit.
 */
package account

import app.ad.ConfirmDialog
import app.ad.SupportUtils
import app.common.AdText
import app.common.EmptyText
import app.common.Title
import app.data.model.DialogContent
import app.feed.LoginViewModel
import com.g2.app.R
import com.g2.app.data.model.ResetPwdBody
import com.google.android.gms.internal.measurement.r1_2

class ResetPasswordHandler(
    private val fragment: SignUpFragment,
    private val index: Int,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                val text = p1 as AdText
                val context = fragment.requireContext()
                val timeString = text.resolve(context)
                // The resolved AdText fills the resend_email format string, and then the next
                // button's state is refreshed.
                fragment.binding!!.resetButton.text = fragment.getString(R.string.resend_email, timeString)

                fragment.updateNextButton()
                return Unit
            }
            1 -> {
                val errorText = p1 as AdText
                val context = fragment.requireContext()
                // The resolved error text is shown as helper text under the third layout.
                fragment.binding!!.thirdLayout
                    .setHelperText(errorText.resolve(context))
                return Unit
            }
            2 -> {
                val fields = p1 as Pair<*, *>
                // Indexes 2, 6 and any unlisted value all hand the pair to applyFieldState.
                fragment.applyFieldState(fields)
                return Unit
            }
            3 -> {
                // The operation name forgetPw, the email text and a callback bundle built from
                // AccountStateCallback 0 and handlers 1 and 2 are passed to signup.
                fragment.viewModel.value.signup(
                    "forgetPw",
                    fragment.binding!!.firstInput.text.toString(),
                    android.support.v4.media.session.y_2(
                        AccountStateCallback(fragment, 0),
                        ResetPasswordHandler(fragment, 1),
                        ResetPasswordHandler(fragment, 2),
                    ),
                )
                return Unit
            }
            4 -> {
                fragment.viewModel.value.run {
                    val binding = fragment.binding!!
                    val emailLayout = binding.firstInput
                    val passwordConfirmLayout = binding.thirdInput
                    val passwordLayout = binding.secondInput
                    val resetField = binding.fourthInput

                    val notify = S9.g_2(4, fragment)

                    // Validate all fields before sending the reset request
                    val isEmailValid = LoginViewModel.isValidEmail(emailLayout)
                    // The token only has to be non-empty and gets no entry among the three texts
                    // below, so an empty token stops the request without an error text of its own.
                    val isTokenValid = passwordConfirmLayout.text?.toString().isNullOrEmpty().not()
                    val isPwd = LoginViewModel.isValidPassword(passwordLayout)
                    val isPwdMatch = LoginViewModel.passwordsMatch(passwordLayout, resetField)
                    // Each valid field gets EmptyText and each failing one its error string; e.g.
                    // a good email, a rejected password and matching passwords give EmptyText,
                    // invalid_password, EmptyText.
                    notify.a(
                        if (isEmailValid) {
                            EmptyText
                        } else {
                            Title(
                                R.string.invalid_email,
                            )
                        },
                        if (isPwd) EmptyText else Title(R.string.invalid_password),
                        if (isPwdMatch) EmptyText else Title(R.string.passwords_do_not_match),
                    )
                    // The request goes out only when all four checks pass.
                    if (isEmailValid && isTokenValid && isPwd && isPwdMatch) {
                        r1_2.G(fragment.requireActivity())
                        val email = binding.firstInput.text.toString()
                        val token = binding.thirdInput.text.toString()
                        val password = binding.secondInput.text.toString()
                        val password2 = binding.fourthInput.text.toString()
                        // The token comes from thirdInput and the repeated password from
                        // fourthInput, in the body's order email, token, password, password2.
                        val resetPwdBody = ResetPwdBody(email, token, password, password2)
                        fragment.viewModel.value.resetPassword(
                            resetPwdBody,
                            android.support.v4.media.session.y_2(
                                AccountStateCallback(fragment, 1),
                                ResetPasswordHandler(fragment, 5),
                                ResetPasswordHandler(fragment, 6),
                            ),
                        )
                    }
                }
                return Unit
            }
            5 -> {
                // The dialog content is shown through the fragment's child fragment manager.
                val content = p1 as DialogContent
                ConfirmDialog.TAG
                SupportUtils.showContent(fragment.childFragmentManager, content)
                return Unit
            }
            6 -> {
                val fields = p1 as Pair<*, *>
                fragment.applyFieldState(fields)
                return Unit
            }
            else -> {
                val fields = p1 as Pair<*, *>
                fragment.applyFieldState(fields)
                return Unit
            }
        }
    }
}
