package auth

/**
 * The account view model, which owns the resend countdown ([app.feed.LoginViewModel.timer]) and
 * its text, under the name the countdown listener uses.
 */
typealias AuthCodeController = app.feed.LoginViewModel
