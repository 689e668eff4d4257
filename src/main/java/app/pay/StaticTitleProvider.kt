package app.pay

/** The empty UI text, [app.ui.StaticTitleProvider], under the name the comic detail imports. */
typealias StaticTitleProvider = app.ui.StaticTitleProvider
