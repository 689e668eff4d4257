package app.core.ui

/** String-resource UI text, [app.ui.Title], under the name the view models import. */
typealias Title = app.ui.Title
