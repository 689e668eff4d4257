// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package tls

import kotlin.math.hypot
import kotlin.math.max

/** Geometry helpers. */
object g_2 {
    /** The distance from ([x], [y]) to the furthest corner of a [width] by [height] box. */
    @JvmStatic
    fun i(x: Float, y: Float, width: Int, height: Int): Float {
        val dx = max(x, width - x)
        val dy = max(y, height - y)
        return hypot(dx, dy)
    }
}
