package common

/** The empty UI text, [app.ui.StaticTitleProvider], under the name its callers import (a message-less state). */
typealias LoadingIndicator = app.ui.StaticTitleProvider
