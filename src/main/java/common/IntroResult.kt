package common

/** The player's loaded video detail as it is posted (a one-time event), as the like toggle reads it. */
typealias IntroResult = app.common.Event<*>
