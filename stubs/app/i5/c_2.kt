// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package i5

/** A call run on a connected client (accept) that also supplies a built value ([g]). */
interface c_2 : O6.d_2 {
    fun g(): Any
}
