package app.util.timer

/**
 * Receives a [app.util.CountdownTimer]'s ticks (the time left, in milliseconds) and its end.
 * A lambda serves as a listener that only cares about the end.
 */
fun interface TimerListener {
    fun onTick(millis: Long) {}

    fun onFinish()
}
