package androidx.appcompat.widget

import android.view.ViewTreeObserver
import account.SignUpFragment

/**
 * A layout-pass listener; [kind] 3 is the forgotten-password form, whose submit button is
 * re-evaluated on every pass.
 */
class t(private val kind: Int, private val target: Any) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        (target as SignUpFragment).updateNextButton()
    }
}
