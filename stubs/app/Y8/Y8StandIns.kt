// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Y8

/** A GL renderer that can capture its frame: [i] a capture was asked for, [j] gets it, [d] the surface. */
open class a_2 {
    @JvmField var i = false
    @JvmField var j: a9.b_2? = null
    @JvmField var d: Any? = null
}

/** The renderer with its frame size [w]. */
open class b_2 : a_2() {
    @JvmField var w: Any? = null
}
