package app.state

/** The loading overlay's text when it is hidden (no text), under the name the ads refresh passes it by. */
val Idle: Any get() = app.common.EmptyText
