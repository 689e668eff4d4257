package app.common

/** The empty UI text, [app.ui.StaticTitleProvider], under the name its callers import (a message-less state). */
typealias EmptyText = app.ui.StaticTitleProvider
