// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package p7

object a_2 {
    /** Rounds half up to the nearest whole number. */
    @JvmStatic
    fun t(value: Float): Int = Math.round(value)
}
