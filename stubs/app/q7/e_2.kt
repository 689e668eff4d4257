// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package q7

import android.view.View

/** Keeps the left (m), top (n) and right (o) insets of [view]; e() applies them as padding. */
class e_2(private val view: View) {
    @JvmField var m = 0
    @JvmField var n = 0
    @JvmField var o = 0

    fun e() {
        view.setPadding(m, n, o, view.paddingBottom)
    }
}
