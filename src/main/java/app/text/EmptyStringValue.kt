package app.text

/** The empty UI text, [app.ui.StaticTitleProvider], under the name the dispatchers import. */
typealias EmptyStringValue = app.ui.StaticTitleProvider
