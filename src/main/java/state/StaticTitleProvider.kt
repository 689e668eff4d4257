package state

/** The empty UI text, [app.ui.StaticTitleProvider], under the name the video screen imports. */
typealias StaticTitleProvider = app.ui.StaticTitleProvider
