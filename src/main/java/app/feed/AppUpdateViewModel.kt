package app.feed

/** The launch screen's view model, [HomeViewModel], under the name the version check uses. */
typealias AppUpdateViewModel = HomeViewModel
