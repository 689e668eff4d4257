package S9

import text.AdText

/**
 * Shows an account form's three check results at once ([a]): the e-mail's, the password's and
 * the confirmation's ([account.showFieldChecks]). [kind] 3 is the change-password page, 4 the
 * forgotten-password form, 5 the bind-e-mail form.
 */
class g_2(private val kind: Int, private val fragment: Any) {
    fun a(email: AdText, password: AdText, confirmation: AdText) {
        when (kind) {
            3 -> {
                // The change-password page: old password, new password, confirmation.
                val form = fragment as account.ResetPasswordFragment
                val b = form.binding!!
                val context = form.requireContext()
                com.google.android.gms.internal.measurement.X1_2.z(context, b.firstLayout, b.firstInput, email)
                com.google.android.gms.internal.measurement.X1_2.z(context, b.secondLayout, b.secondInput, password)
                com.google.android.gms.internal.measurement.X1_2.z(context, b.thirdLayout, b.thirdInput, confirmation)
            }
            4 -> {
                val form = fragment as account.SignUpFragment
                account.showFieldChecks(form.requireContext(), form.binding, email, password, confirmation)
            }
            else -> {
                val form = fragment as account.SignupFragment
                account.showFieldChecks(form.requireContext(), form.binding!!, email, password, confirmation)
            }
        }
    }
}
