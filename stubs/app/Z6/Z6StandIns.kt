// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package Z6

import android.graphics.Canvas

/** A circular reveal: centre ([a], [b]) and radius [c] (Float.MAX_VALUE: fully revealed). */
class e_2(@JvmField var a: Float, @JvmField var b: Float, @JvmField var c: Float) {
    constructor(other: e_2) : this(other.a, other.b, other.c)
}

/** A view that can be revealed: [c] draws it as it would without the reveal, [j] says whether it is opaque. */
interface f_2 {
    fun c(canvas: Canvas)

    fun j(): Boolean
}
