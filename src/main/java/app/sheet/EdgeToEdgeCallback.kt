package app.sheet

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps an edge-to-edge sheet's content below the status bar: while the sheet's top is above the
 * status bar inset of [insets], [container] gets that overlap as top padding.
 */
class EdgeToEdgeCallback(private val container: View?, private val insets: WindowInsetsCompat) :
    BottomSheetBehavior.BottomSheetCallback() {

    private var window: Window? = null

    fun setWindow(window: Window?) {
        this.window = window
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        applyPadding(bottomSheet)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        applyPadding(bottomSheet)
    }

    private fun applyPadding(bottomSheet: View) {
        val content = container ?: return
        @Suppress("DEPRECATION")
        val statusBar = insets.systemWindowInsetTop
        val overlap = if (bottomSheet.top < statusBar) statusBar - bottomSheet.top else 0
        content.setPadding(content.paddingLeft, overlap, content.paddingRight, content.paddingBottom)
    }
}
