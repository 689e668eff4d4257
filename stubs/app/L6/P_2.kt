// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package L6

/** The measurement logger; [B] is its log tag. */
open class P_2(private val tag: String) {
    fun B(): String = tag

    /** Its log channels (errors, info, verbose, background, debug). */
    @JvmField val g = LogChannel()
    @JvmField val o = LogChannel()
    @JvmField val n = LogChannel()
    @JvmField val m = LogChannel()
    @JvmField val j = LogChannel()
}
