package app.text

import text.AdText

/** The message-less UI text LoginViewModel posts when it has no message to show. */
val selfLinkName: AdText
    get() = app.ui.StaticTitleProvider
