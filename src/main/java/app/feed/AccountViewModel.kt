package app.feed

/** The account screens' view model, [LoginViewModel], under the name the sign-in, reset and session steps take. */
typealias AccountViewModel = LoginViewModel
