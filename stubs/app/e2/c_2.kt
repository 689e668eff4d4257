// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package e2

/** A frame scheduler: [h] a frame is pending, [d] runs it. */
open class c_2 {
    @JvmField var h = false
    @JvmField var frames = 0

    open fun d() {
        frames++
    }
}
