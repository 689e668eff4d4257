// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package V3

import com.facebook.common.time.MonotonicClock

/** An animation backend that stops itself after 2 s without frames. */
open class a_2(@JvmField val b: MonotonicClock, @JvmField val f: W3.a_2) {
    @JvmField var d = false
    @JvmField var e = 0L

    /** Schedules the next idle check. */
    open fun d() {
        d = true
    }
}
