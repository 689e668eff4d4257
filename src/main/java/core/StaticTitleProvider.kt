package core

/** The empty UI text, [app.ui.StaticTitleProvider], under the name the account and member screens import. */
typealias StaticTitleProvider = app.ui.StaticTitleProvider
