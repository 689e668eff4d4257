package app.ui.ads

/** Lets go of a resource once its user is done with it. */
interface AdButton {
    fun closeQuietly(value: Any?)
}
