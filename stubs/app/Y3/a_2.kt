// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Y3

/** Told when an animation goes idle. */
fun interface a_2 {
    fun a()
}
