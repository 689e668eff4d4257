// Stand-in for a library internal that the merged classes call (no served package has it under this name):
// material's BottomAppBar keeps these in private fields, so the inset branch sees the bar through this view.
package bottomappbar

import android.animation.Animator

/**
 * A bottom app bar's inset state: [A0]/[B0]/[C0] say whether bottom/left/right system insets pad it,
 * [G0]/[I0]/[H0] the insets last applied, [r0]/[q0] its running animations, [I] re-places the
 * cutout and fab, [H] re-places the action menu.
 */
interface BottomAppBarInsets {
    val A0: Boolean
    val B0: Boolean
    val C0: Boolean
    var G0: Int
    var I0: Int
    var H0: Int
    val r0: Animator?
    val q0: Animator?

    fun I()

    fun H()
}
