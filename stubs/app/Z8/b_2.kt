// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Z8

/** The capture request of a GL video view: its arguments [a] to [f]. */
class b_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
) : a9.b_2
