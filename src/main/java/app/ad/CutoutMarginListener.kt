/*
 * Keeps a view's margins clear of the display cutout. On each insets pass, left, right and bottom
 * become the captured base plus the cutout's safe inset. Top becomes the safe inset alone, or the
 * base top when that inset is 0.
 */
package app.ad

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout

class CutoutMarginListener(
    private val marginParams: ConstraintLayout.LayoutParams,
    private val baseLeft: Int,
    private val defaultTop: Int,
    private val baseRight: Int,
    private val baseBottom: Int
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // Without a cutout the margins are left unchanged.
        val cutout = insets.displayCutout ?: return insets
        marginParams.setMargins(
            baseLeft + cutout.safeInsetLeft,
            cutout.safeInsetTop.takeIf { it > 0 } ?: defaultTop,
            baseRight + cutout.safeInsetRight,
            baseBottom + cutout.safeInsetBottom
        )
        return insets
    }
}
