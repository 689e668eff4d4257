package account

/**
 * The account flow's screens, whose tab titles [app.feed.LoginViewModel.updateMessages] sets:
 * sign in, sign up, code verification and forgotten password. (app.feed.AuthScreen is the
 * reader's chapter navigation, a different thing.)
 */
enum class AuthScreen {
    LOGIN,
    SIGNUP,
    VERIFY,
    PASSWORD_FORGOT,
}
