// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package N3

/** A released resource: [m] frees it. */
open class c_2 : M3.a_2 {
    @JvmField var released = false

    open fun m() {
        released = true
    }
}
