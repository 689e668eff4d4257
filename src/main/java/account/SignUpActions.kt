package account

/** The forgotten-password form's actions, [ResetPasswordHandler], under the name the form uses. */
typealias SignUpActions = ResetPasswordHandler
