// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package util

/** Small list builders. */
object ListUtils {
    /** An immutable list of the one [value]. */
    @JvmStatic
    fun <T> listOf(value: T): List<T> = java.util.Collections.singletonList(value)
}
