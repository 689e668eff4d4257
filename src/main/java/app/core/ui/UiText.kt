package app.core.ui

/** The UI text interface, [text.AdText], under the name the view models import. */
typealias UiText = text.AdText
