/*
 * Turns one callback type into several behaviours, chosen by the kind passed at construction:
 * showing dialog content, checking the sign-in form and starting sign-in, pushing a navigation
 * event, starting a verification request, or sending field text to input layouts. Kind 1 builds
 * handlers of kinds 3 and 4 as sign-in callbacks, and kind 3 builds one of kind 0, so one sign-in
 * attempt can pass back through this class several times. Every branch reaches views and view
 * models through the held fragment and returns Unit.
 */
package account

import android.view.View
import androidx.lifecycle.viewModelScope
import callbacks.ActionCallback
import com.g2.app.data.model.SignInBody
import com.g2.app.ui.custom.CustomTextInputLayout
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.textfield.TextInputEditText
import app.data.model.DialogContent
import dialog.BaseDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import uitext.AdText
import uitext.FlowMapAdapter
import uitext.StaticTitleProvider
import uitext.Title
import viewmodel.CountdownTimer
import app.feed.LoginViewModel
import app.feed.SignInLambda
import account.TakenEmailFetcher as SyncFetcher
import viewmodel.VerificationRequest
import kotlin.coroutines.EmptyCoroutineContext

class SignUpClickHandler(val fragment: SignInFragment, val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        val f = fragment
        when (kind) {
            0 -> {
                val content = value as DialogContent
                BaseDialogFragment.show(f.childFragmentManager, content)
            }
            1 -> {
                value as View
                val vm = f.viewModel
                val emailInput = f.binding.firstInput as TextInputEditText
                val passwordInput = f.binding.secondInput as TextInputEditText
                val showErrors = SignInCallbacks(f, 1)
                // runBlocking holds the calling thread until the CountdownTimer coroutine returns,
                // and its Boolean result decides whether the taken-email comparison applies at
                // all.
                val checkTaken = runBlocking(EmptyCoroutineContext, CountdownTimer(vm, null)) as Boolean
                // The email is fetched only when checkTaken is true; the fallback value is never
                // compared, because the next line short-circuits on checkTaken first.
                val takenEmail = if (checkTaken) runBlocking(EmptyCoroutineContext, SyncFetcher(vm, null)) as String? else ""
                // This is true only when the typed text equals the fetched email; null text gives
                // false.
                val emailNotVerified = checkTaken && emailInput.text.let { it != null && it.toString() == takenEmail }
                val emailFormatOk = LoginViewModel.isValidEmail(emailInput)
                val passwordOk = LoginViewModel.isValidPassword(passwordInput)

                // The taken-email message takes priority over the format message, so a taken
                // address that is also badly formatted shows only the first.
                val m1 = when {
                    checkTaken && emailNotVerified -> Title(anyArray(), 2131952130)
                    !emailFormatOk -> Title(anyArray(), 2131952178)
                    else -> StaticTitleProvider
                }
                val m2 = if (!passwordOk) Title(anyArray(), 2131952218) else StaticTitleProvider
                // Both slots are passed on each click, and StaticTitleProvider fills any slot that
                // has no error Title.
                showErrors.invoke(m1, m2)

                // When checkTaken is false, emailNotVerified is already false, so both branches
                // give the same result.
                val ok = if (checkTaken) (!emailNotVerified && emailFormatOk && passwordOk) else (emailFormatOk && passwordOk)
                if (ok) {
                    r1_2.G(f.requireActivity())
                    // The fields are read again here for the request body.
                    val body = SignInBody(
                        (f.binding.firstInput as TextInputEditText).text.toString(),
                        (f.binding.secondInput as TextInputEditText).text.toString(),
                        2,
                    )
                    val vm2 = f.viewModel
                    // The sign-in request gets a SignInCallbacks of kind 0 plus handlers of kinds
                    // 3 and 4, which route its outcomes back into this class.
                    val callbacks = android.support.v4.media.session.y_2(
                        SignInCallbacks(f, 0),
                        SignUpClickHandler(f, 3),
                        SignUpClickHandler(f, 4),
                    )
                    // viewModelScope cancels this launch when the view model is cleared.
                    vm2.viewModelScope.launch { SignInLambda(vm2, body, callbacks).invoke() }
                }
            }
            2 -> {
                value as View
                val vm = f.viewModel
                vm.mutableNavigation2.k(FlowMapAdapter(Unit))
            }
            3 -> {
                // The value must be a Function0, which is wrapped in an ActionCallback.
                val action = value as Function0<*>
                val vm = f.sessionViewModel
                val callbacks = android.support.v4.media.session.y_2(
                    SignInCallbacks(f, 2),
                    ActionCallback(1, action),
                    SignUpClickHandler(f, 0),
                )
                // The verification request runs on Dispatchers.IO, in the session view model's
                // scope.
                vm.viewModelScope.launch(Dispatchers.IO, block = VerificationRequest(vm, callbacks, null))
            }
            else -> {
                // Kind 4 and any other kind not handled above expect a Pair of a field index and
                // its text, and indexes other than 0 and 2 do nothing.
                val pair = value as Pair<*, *>
                val index = pair.first as Number
                val text = pair.second
                when (index.toInt()) {
                    0 -> X1_2.z(
                        f.requireContext(),
                        f.binding.fourthLayout as CustomTextInputLayout,
                        f.binding.firstInput as TextInputEditText,
                        text as AdText,
                    )
                    2 -> X1_2.z(
                        f.requireContext(),
                        f.binding.secondLayout as CustomTextInputLayout,
                        f.binding.secondInput as TextInputEditText,
                        text as AdText,
                    )
                }
            }
        }
        // Unit is returned whatever the kind, so callers get no result value.
        return Unit
    }

    private fun anyArray(): Array<Any> = arrayOf()
}
