package app.core.ui

/** Plain-string UI text, [app.util3.RawText], under the name the view models import. */
typealias RawText = app.util3.RawText
