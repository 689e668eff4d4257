package app.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.util.timer.TimerListener

/**
 * Counts down [seconds] seconds on the main thread once [start] is called. The listener gets the
 * time left (milliseconds) every [tickMillis] ms (one second when null), starting at once, and
 * onFinish when the time is up. [cancel] stops it without calling onFinish; start again restarts
 * from the full time.
 */
class CountdownTimer(
    val seconds: Int,
    val tickMillis: Long?,
    val listener: TimerListener,
) {
    private val handler = Handler(Looper.getMainLooper())
    private var endAt = 0L

    /** True from [start] until the end or [cancel]. */
    var isRunning = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!isRunning) return
            val left = endAt - SystemClock.elapsedRealtime()
            if (left <= 0L) {
                isRunning = false
                listener.onFinish()
                return
            }
            listener.onTick(left)
            val step = tickMillis ?: 1000L
            handler.postDelayed(this, minOf(step, left))
        }
    }

    fun start(): CountdownTimer {
        handler.removeCallbacks(tick)
        endAt = SystemClock.elapsedRealtime() + seconds * 1000L
        isRunning = true
        if (Looper.myLooper() == Looper.getMainLooper()) tick.run() else handler.post(tick)
        return this
    }

    fun cancel() {
        isRunning = false
        handler.removeCallbacks(tick)
    }
}
