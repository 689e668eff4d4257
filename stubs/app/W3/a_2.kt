// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package W3

/** An animation delegate: [e] says whether it reports idling to [f] instead of stopping. */
open class a_2 {
    @JvmField var e = false
    @JvmField var f: Y3.a_2? = null
    @JvmField var stopped = false

    /** Stops the animation. */
    open fun a() {
        stopped = true
    }
}
