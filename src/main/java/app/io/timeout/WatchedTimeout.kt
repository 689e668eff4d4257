package app.io.timeout

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import okio.Timeout

/**
 * A timeout the watchdog thread watches. The scheduled ones form a list from [head], ordered by
 * time left; [timeoutAt] is the nanoTime it fires at and [state] 2 means it fired.
 */
open class WatchedTimeout : Timeout() {
    @JvmField var timeoutAt: Long = 0L
    @JvmField var next: WatchedTimeout? = null
    @JvmField var state: Int = 0

    /** Called on the watchdog thread when this timeout fires. */
    protected open fun timedOut() {}

    internal fun fire() = timedOut()

    companion object {
        @JvmField val lock: ReentrantLock = ReentrantLock()
        @JvmField val condition: Condition = lock.newCondition()

        /** The list's sentinel; null while no watchdog runs. */
        @JvmField var head: WatchedTimeout? = null

        /** How long the watchdog waits with nothing scheduled before it stops. */
        @JvmField val idleTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(60)
        @JvmField val idleTimeoutNanos: Long = TimeUnit.MILLISECONDS.toNanos(idleTimeoutMillis)
    }
}
