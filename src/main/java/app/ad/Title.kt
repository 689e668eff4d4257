package app.ad

/** String-resource UI text, [app.ui.Title], under the name the collectors import. */
typealias Title = app.ui.Title
