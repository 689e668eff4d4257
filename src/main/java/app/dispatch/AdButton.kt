package app.dispatch

/** An ad button that can be put back to its first state. */
interface AdButton {
    fun reset()
}
