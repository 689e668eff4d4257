// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.core.widget

import androidx.appcompat.widget.q0_2

/**
 * A clamped scroller: started at [e] (and [f], the last frame time), stopping at [g] (-1 while
 * running) after [i] ms of ramp-down; [h] its ramp value and [d] its speed.
 */
open class a_2 {
    @JvmField var e = 0L
    @JvmField var f = 0L
    @JvmField var g = -1L
    @JvmField var h = 0f
    @JvmField var i = 0L
    @JvmField var d = 0f

    /** The ramp value at time [now], from 0 to 1 while starting. */
    open fun a(now: Long): Float = if (now < e) 0f else minOf(1f, (now - e) / 500f)
}

/**
 * Scrolls the list [c] (also [q]) while a touch rests near its edge: [o] running, [m] the first
 * frame is due, [n] a cancel is still to be sent; [a] its scroller.
 */
open class e_2(@JvmField val c: q0_2, @JvmField val a: a_2) {
    @JvmField val q: q0_2 = c
    @JvmField var o = false
    @JvmField var m = false
    @JvmField var n = false

    /** Whether the list can still scroll in the current direction. */
    open fun e(): Boolean = c.canScrollList(if (a.d >= 0f) 1 else -1)
}
