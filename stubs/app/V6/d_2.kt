// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package V6

import androidx.customview.widget.ViewDragHelper

/** Settles a bottom sheet ([e]) to state [c] with its drag helper [a]; [b] marks a pending step. */
open class d_2(@JvmField val e: Any?, @JvmField val a: ViewDragHelper?) {
    @JvmField var b = false
    @JvmField var c = 0

    /** Posts the next settle step towards [state]. */
    open fun c(state: Int) {
        c = state
        b = true
    }
}
