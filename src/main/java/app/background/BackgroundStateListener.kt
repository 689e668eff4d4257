package app.background

/** Told when the app moves to the background ([background] true) or back to the foreground. */
interface BackgroundStateListener {
    fun onBackgroundStateChanged(background: Boolean)
}
