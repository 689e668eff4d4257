package app.ui

import android.view.ViewTreeObserver
import android.widget.Button
import compose.platform.ComposePositionOwner as AndroidComposeView
import com.g2.app.ui.custom.CustomTextInputLayout
import account.ButtonErrorMarginTarget
import account.ResetPasswordFragment

/**
 * type picks the cast of target: 0 a compose view, 1 a ResetPasswordFragment, any other value a
 * ButtonErrorMarginTarget. A mismatched target throws ClassCastException.
 */
class GlobalLayoutHandler(
    val type: Int,
    val target: Any
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Runs on every layout pass, so the margin follows the button's measured width, which is zero
     * before the first layout.
     */
    override fun onGlobalLayout() {
        // The error text of the input layout is offset by the width of the view next to it
        when (type) {
            0 -> (target as AndroidComposeView).G()
            1 -> ((target as ResetPasswordFragment).binding!!
                .firstLayout as CustomTextInputLayout).setErrorMargin(target.binding!!.confirmButton.width)
            else -> ((target as ButtonErrorMarginTarget).binding!!
                .inputLayout as CustomTextInputLayout).setErrorMargin((target.binding!!.button as Button).width)
        }
    }
}
