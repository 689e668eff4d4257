// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package p6

/** Argument checks. */
object s_2 {
    /** Throws NullPointerException when [value] is null. */
    @JvmStatic
    fun <T> h(value: T?): T = value ?: throw NullPointerException("null reference")
}
