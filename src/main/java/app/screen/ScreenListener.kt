package app.screen

/** Told when its screen becomes visible and when it stops being visible. */
interface ScreenListener {
    fun onStart()
    fun onStop()
}
