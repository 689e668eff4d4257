package S9

import text.AdText

/**
 * Shows an account form's three check results at once ([a]): the e-mail's, the password's and
 * the confirmation's ([account.showFieldChecks]). [kind] 4 is the forgotten-password form, 5 the
 * bind-e-mail form.
 */
class g_2(private val kind: Int, private val fragment: Any) {
    fun a(email: AdText, password: AdText, confirmation: AdText) {
        when (kind) {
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
