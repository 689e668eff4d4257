/*
 * Routes MemberListFragment2 events by callSite, casting the single argument to what each branch
 * expects. Branch 0 wires the contact footer, 1 and 2 show a DialogContent, 3 opens the image-only
 * media picker, 4 validates and submits the email form, and any other site calls contactSupport.
 * Branches 0 and 4 create further instances of this class as their own follow-up callbacks.
 * Branches 0, 1 and 4 dereference fragment.binding with !!, so they must run while the fragment's
 * view exists.
 */
package app.member.ui

import android.support.v4.media.session.y_2
import android.util.Patterns
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewModelScope
import app.ad.SupportUtils
import app.data.model.DialogContent
import app.entity.FooterEntity
import app.feed.ActionDispatcher
import app.feed.ClickActionHandler
import app.text.StaticTitleProvider
import app.text.Title
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FormCallbacks(
    private val fragment: MemberListFragment2,
    private val callSite: Int
) : (Any?) -> Unit {

    override fun invoke(p0: Any?) {
        when (callSite) {
            0 -> {
                val footerItem = p0 as FooterEntity

                // An empty contact mail passes mailText to r1_2.I, and an empty contact link
                // passes both the divider and linkText; the listeners below are attached in either
                // case.
                if ((footerItem.contactMail).isEmpty()) { r1_2.I(fragment.binding!!.contactItem.mailText) }
                if ((footerItem.contactLink).isEmpty()) {
                    r1_2.I(fragment.binding!!.contactItem.divider)
                    r1_2.I(fragment.binding!!.contactItem.linkText)
                }

                // Site 5 has no branch of its own and falls to the last one, so tapping the mail
                // text calls contactSupport.
                r1_2.M(fragment.binding!!.contactItem.mailText, FormCallbacks(fragment, 5))
                r1_2.M(fragment.binding!!.contactItem.linkText, ClickActionHandler(fragment, footerItem, 16))
            }
            1 -> {
                val content = p0 as DialogContent
                // Branch 4 hands site 1 to submitEmail, so this branch clears and unfocuses the
                // submitted fields before showing the dialog, while site 2 leaves the form as it
                // is.
                fragment.binding!!.emailInput.text?.clear()
                fragment.binding!!.passwordInput.text?.clear()
                fragment.binding!!.emailInput.clearFocus()
                fragment.binding!!.passwordInput.clearFocus()
                SupportUtils.showContent(fragment.childFragmentManager, content)
            }
            2 -> {
                val content = p0 as DialogContent
                SupportUtils.showContent(fragment.childFragmentManager, content)
            }
            3 -> {
                val view = p0 as View
                fragment.pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }
            4 -> {
                val view = p0 as View
                val cached = fragment.memberViewModel

                val emailField = fragment.binding!!.emailInput
                val passwordField = fragment.binding!!.passwordInput

                val email = emailField.text?.toString()
                val isValidEmail = email?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } ?: false

                val password = passwordField.text?.toString()
                val isPasswordEmpty = password.isNullOrEmpty()

                val errorResId = if (isValidEmail) StaticTitleProvider else Title(emptyArray(), 2131952178)

                if (errorResId is StaticTitleProvider) { }
                else {
                    val ctx = fragment.requireContext()
                    val emailLayout = fragment.binding!!.emailLayout
                    val emailInputView = fragment.binding!!.emailInput
                    X1_2.z(ctx, emailLayout, emailInputView, errorResId)
                }

                // Submission needs a valid email and a non-empty password; an empty password alone
                // ends the branch without any call.
                if (isValidEmail && !isPasswordEmpty) {
                    r1_2.G(fragment.requireActivity())

                    // The email is copied into a String before launching, so the IO coroutine
                    // works on a plain value rather than on the view.
                    val emailToLogin = fragment.binding!!.emailInput.text.toString()
                    val activityLauncher = ActionDispatcher(7, fragment)
                    val initActivity = FormCallbacks(fragment, 1)
                    val closeActivity = FormCallbacks(fragment, 2)

                    val launchCallbacks = y_2(activityLauncher, initActivity, closeActivity)

                    cached.viewModelScope.launch(Dispatchers.IO) { cached.submitEmail(emailToLogin, launchCallbacks) }
                }
            }
            else -> {
                val view = p0 as View
                fragment.memberViewModel.contactSupport(fragment.requireContext())
            }
        }
    }
}
