package app.feed

/** The launch screen's view model, [HomeViewModel], under the name the register and host steps use. */
typealias TokenViewModel = HomeViewModel
