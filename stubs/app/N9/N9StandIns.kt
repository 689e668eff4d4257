// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package N9

/** An indexed source: [i] gives the element at an index. */
fun interface f_2 {
    fun i(index: Int): Any?
}
