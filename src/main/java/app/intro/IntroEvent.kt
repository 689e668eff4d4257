package app.intro

/** Outcome the intro screen reports: done (go on to the main screen) or failed and to be retried. */
enum class IntroEvent {
    COMPLETE,
    RETRY,
}
