package app.feed

/**
 * Which chapter load the reader's view model is waiting for: the opening chapter ([Initial]), the
 * one before the window ([Previous]) or after it ([Next]); [Idle] when none is running.
 */
enum class AuthScreen {
    Initial,
    Previous,
    Next,
    Idle,
}
