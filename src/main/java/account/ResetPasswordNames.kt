package account

import android.content.Context
import android.view.View
import android.support.v4.media.session.y_2
import app.feed.LoginViewModel
import app.feed.changePassword as sendChangePassword
import com.g2.app.data.model.ChangePwdBody
import ui.binding.ContactItemBinding
import ui.binding.ResetPasswordBinding

// The change-password page's (ResetPasswordFragment) members under the names AccountActionHandler2 reads.

/** The old password. */
val ResetPasswordBinding.titleText get() = firstInput

/** The new password. */
val ResetPasswordBinding.fifthView get() = secondInput

/** The new password's confirmation. */
val ResetPasswordBinding.pager get() = thirdInput

/** The old password's layout. */
val ResetPasswordBinding.firstView get() = firstLayout

/** The confirmation's layout. */
val ResetPasswordBinding.thirdView get() = thirdLayout

/** The page's contact block (mail and link), looked up in the page. */
val ResetPasswordBinding.group: ContactItemBinding get() = ContactItemBinding.bind(rootView)

/** The contact block's link icon (its label slot). */
val ContactItemBinding.linkIcon: View get() = first as View

/** Sends the change of password (app.feed.changePassword) with [callbacks]: b loading, c success dialog, d a field's message. */
suspend fun LoginViewModel.changePassword(body: ChangePwdBody, callbacks: y_2): Unit = sendChangePassword(this, body, callbacks)

/** Opens the mail app to the feedback address. */
fun LoginViewModel.sendContactMail(context: Context): Unit = sendFeedbackMail(context)

/** The account list, whose bottom AccountListCoroutine ties to the contact block while it has rows. */
val ResetPasswordBinding.fourthView get() = accountList
