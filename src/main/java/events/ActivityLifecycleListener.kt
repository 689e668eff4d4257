package events

/** Told when the screen it belongs to is shown again. */
interface ActivityLifecycleListener {
    fun onResume()
}
