// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package mathutil

object Rounding {
    /** Rounds half up to the nearest whole number. */
    @JvmStatic
    fun round(value: Float): Int = Math.round(value)
}
