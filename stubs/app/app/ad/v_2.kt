// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.ad

/** Packs a text range: [a] puts start in the high 32 bits and end in the low ones. */
object v_2 {
    @JvmStatic
    fun a(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
}
