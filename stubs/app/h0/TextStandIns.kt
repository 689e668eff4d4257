// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// (Compose text's AnnotatedString and TextRange under their shrunk names.)
package h0

/** A text ([a]) as a text field holds it. */
data class b_2(@JvmField val a: String)

/** A composition range. [a] prints a packed range (start in the high 32 bits, end in the low ones). */
class o_2 {
    companion object {
        @JvmStatic
        fun a(packed: Long): String = "TextRange(" + (packed shr 32).toInt() + ", " + (packed and 0xffffffffL).toInt() + ")"
    }
}
