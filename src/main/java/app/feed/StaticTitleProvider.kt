package app.feed

/** The empty text (no message), under the name the feed's collectors use it by. */
typealias StaticTitleProvider = app.ui.StaticTitleProvider
