// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package R1

/** What an observer of kind 3 runs once its lifecycle starts ([d]). */
interface e_2 {
    fun d()
}
