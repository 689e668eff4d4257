package app.text

/** String-resource UI text, [app.ui.Title], under the name the account and member screens import. */
typealias Title = app.ui.Title
