/*
 * Dispatches the screen's actions by the index fixed at construction, and the runtime type
 * expected of the parameter depends on that index. Index 3 checks the three inputs and sends the
 * password change request only when all checks pass. It hands new instances of this class with
 * indices 0 and 1 to the view model call. Index 0 clears the inputs and shows a dialog. Indices 2
 * and 4 open AccountActivity in FORGET mode. Index 5 wires the footer from a FooterEntity and
 * gives the mail view a handler whose index reaches the else branch.
 */
package account

import app.feed.AuthMode
import login.FooterLinkAction
import app.feed.LoginViewModel
import login.ResultAction
import app.data.model.DialogContent
import app.entity.FooterEntity
import text.AdText
import text.EmptyText
import text.Title
import app.ad.ConfirmDialog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.g2.app.R
import com.g2.app.data.model.ChangePwdBody
import com.g2.app.ui.account.AccountActivity
import com.g2.app.ui.member.MemberActivity
import com.google.android.gms.internal.measurement.X1_2
import com.google.android.gms.internal.measurement.r1_2
import android.content.Intent

/**
 *
 * 계정 (비밀번호 초기화) 화면 액션
 *
 */
class AccountActionHandler2(private val fragment: ResetPasswordFragment, private val index: Int) : (Any?) -> Unit {
  override fun invoke(param: Any?) {
    val forgetType = AuthMode.FORGET

    // Shared by index 0: it empties all three inputs and drops their focus before showing the
    // dialog, so the user must re-enter every field after an error.
    val dialogError: (DialogContent) -> Unit = { content ->
      // 초기화
      fragment.binding!!.titleText.text?.clear()
      fragment.binding!!.fifthView.text?.clear()
      fragment.binding!!.pager.text?.clear()

      fragment.binding!!.titleText.clearFocus()
      fragment.binding!!.fifthView.clearFocus()
      fragment.binding!!.pager.clearFocus()

      ConfirmDialog.show(fragment.childFragmentManager, content)
    }

    when (index) {
      0 -> {
        // The cast throws ClassCastException if anything other than a DialogContent arrives for
        // index 0.
        param as DialogContent

        dialogError(param)
      }

      1 -> {
        param as Pair<*, *>
        // The first element picks the view pair that receives the AdText in second, so Pair(2,
        // text) goes to thirdView and pager; values other than 0 and 2 match no branch and are
        // ignored.
        when ((param.first as Number).toInt()) {
          0 -> {
            X1_2.z(fragment.requireContext(), fragment.binding!!.firstView, fragment.binding!!.titleText, param.second as AdText)
          }

          2 -> {
            X1_2.z(fragment.requireContext(), fragment.binding!!.thirdView, fragment.binding!!.pager, param.second as AdText)
          }
        }
      }

      2 -> {
        val intent = Intent(fragment.requireActivity(), AccountActivity::class.java)
        // The cast on the next line throws if the host activity is not a MemberActivity.
        intent.putExtra("accountView_type", forgetType)
        (fragment.requireActivity() as MemberActivity).startActivity(intent)
      }

      3 -> {
        // 비밀번호 변경
        val loginViewModel = fragment.viewModel.value

        // 유효성 검사
        val password1 = fragment.binding!!.titleText
        val password2 = fragment.binding!!.fifthView
        val email = fragment.binding!!.pager

        val errors = S9.g_2(3, fragment)

        // 모든 입력 검증
        val isPassword1Valid = LoginViewModel.isValidPassword(password1)
        val isPassword2Valid = LoginViewModel.isValidPassword(password2)
        // The match compares the second input with the third, which is held in email.
        val isPwConfirmEquals = LoginViewModel.passwordsMatch(password2, email)

        // A passing check yields EmptyText, so errors.a always receives all three values, whether
        // or not each one is an error.
        val errorEmail = if (isPassword1Valid) EmptyText else Title(arrayOf<Any>(), R.string.error_login_password_invalid)
        val error1 = if (isPassword2Valid) EmptyText else Title(arrayOf<Any>(), R.string.error_login_password_invalid)
        val error2 = if (isPwConfirmEquals) EmptyText else Title(arrayOf<Any>(), R.string.error_pw_confirm_not_equals)

        errors.a(errorEmail, error1, error2)

        // If any check fails, only the error texts above are produced and no request is made.
        if (isPassword1Valid && isPassword2Valid && isPwConfirmEquals) {
          r1_2.G(fragment.requireActivity())

          // The body takes titleText, fifthView and pager in that order, the same order as the
          // checks.
          val body = ChangePwdBody(
            fragment.binding!!.titleText.text.toString(),
            fragment.binding!!.fifthView.text.toString(),
            fragment.binding!!.pager.text.toString()
          )

          // Indices 0 and 1 here are this class's dialog branch and per-field branch.
          val callbacks = android.support.v4.media.session.y_2(
            ResultAction(4, fragment),
            AccountActionHandler2(fragment, 0),
            AccountActionHandler2(fragment, 1)
          )
          // The coroutine runs in viewModelScope, so it lives as long as the view model, not the
          // fragment.
          loginViewModel.viewModelScope.launch {
            loginViewModel.changePassword(body, callbacks)
          }
        }
      }

      4 -> {
        val intent = Intent(fragment.requireActivity(), AccountActivity::class.java)
        intent.putExtra("accountView_type", forgetType)
        (fragment.requireActivity() as MemberActivity).startActivity(intent)
      }

      5 -> {
        val footEntity = param as FooterEntity
        if (footEntity.contactMail.isEmpty()) r1_2.I(fragment.binding!!.group.mailText)
        if (footEntity.contactLink.isEmpty()) {
          r1_2.I(fragment.binding!!.group.linkIcon)
          r1_2.I(fragment.binding!!.group.linkText)
        }

        // Index 6 names no branch, so invoking that handler falls to else and sends the contact
        // mail.
        r1_2.M(fragment.binding!!.group.mailText, AccountActionHandler2(fragment, 6))
        r1_2.M(fragment.binding!!.group.linkText, FooterLinkAction(fragment, footEntity, 7))
      }

      else -> {
        fragment.viewModel.value.sendContactMail(fragment.requireContext())
      }
    }
  }
}
