// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// compose's AndroidComposeView is internal to its library; these are the members the merged classes call.
package compose.platform

import android.view.MotionEvent

/** A compose host view; [G] re-reads its position in the window after a layout pass. */
interface ComposePositionOwner {
    fun G()

    /** The view's semantics owner. */
    val semanticsOwner: SemanticsRoot

    /** Set while a hover-exit event waits to be sent. */
    var N0: Boolean

    /** The last motion event the view received. */
    val H0_3: MotionEvent?

    /** Measures and lays out the pending nodes; true also sends a pointer update. */
    fun s(sendPointerUpdate: Boolean)

    /** Sends [event] to the view's content. */
    fun E(event: MotionEvent)
}
