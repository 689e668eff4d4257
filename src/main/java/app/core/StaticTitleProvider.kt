package app.core

/** The empty UI text, [app.ui.StaticTitleProvider], under the name the account response steps import. */
typealias StaticTitleProvider = app.ui.StaticTitleProvider
