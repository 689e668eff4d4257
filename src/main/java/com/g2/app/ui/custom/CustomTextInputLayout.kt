/*
 * Material TextInputLayout that restyles its error and helper text lines. The first time either is
 * enabled, a global layout listener is registered that zeroes the padding of child 1 and gives it
 * a top margin on each layout pass. setErrorMargin adds an extra right margin to the error text
 * and does nothing while error display is off.
 */
package com.g2.app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.textfield.TextInputLayout

/**
 * When the error or helper text is enabled, it is aligned to the view's end and its margins are
 * reset.
 */
class CustomTextInputLayout : TextInputLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var errorMarginListener: ViewTreeObserver.OnGlobalLayoutListener

    private lateinit var helperTextMarginListener: ViewTreeObserver.OnGlobalLayoutListener

    override fun setError(errorText: CharSequence?) {
        // super runs first so the check below sees any state change it made, such as error display
        // being switched on by non-empty text.
        super.setError(errorText)
        if (!isErrorEnabled) return
        // The listener is never removed here, so it reruns on every layout pass. It is added only
        // once.
        if (!::errorMarginListener.isInitialized) {
            errorMarginListener = ViewTreeObserver.OnGlobalLayoutListener { adjustErrorMargin(this) }
            viewTreeObserver.addOnGlobalLayoutListener(errorMarginListener)
        }
        // Looked up only after the check, since the error view is created when error display is
        // enabled.
        findViewById<TextView>(R.id.textinput_error).apply {
            textAlignment = TEXT_ALIGNMENT_VIEW_END
        }
    }

    /**
     * Same pattern as setError with its own listener, so enabling both error and helper text
     * registers two listeners.
     */
    override fun setHelperText(helperText: CharSequence?) {
        super.setHelperText(helperText)
        if (!isHelperTextEnabled) return
        if (!::helperTextMarginListener.isInitialized) {
            helperTextMarginListener = ViewTreeObserver.OnGlobalLayoutListener { adjustHelperTextMargin(this) }
            viewTreeObserver.addOnGlobalLayoutListener(helperTextMarginListener)
        }
        findViewById<TextView>(R.id.textinput_helper_text).apply {
            textAlignment = TEXT_ALIGNMENT_VIEW_END
        }
    }

    fun setErrorMargin(endMargin: Int) {
        if (!isErrorEnabled) return
        val layoutParams = (findViewById<TextView>(R.id.textinput_error).layoutParams as FrameLayout.LayoutParams)
        // Only the right margin is set; left, top and bottom become 0. The params object is
        // changed in place.
        layoutParams.setMargins(0, 0, r1_2.y(5) + endMargin, 0)
    }

    companion object {
        @JvmStatic
        fun adjustErrorMargin(layout: CustomTextInputLayout) {
            // Both adjust functions act on child index 1 and cast its params to
            // LinearLayout.LayoutParams, which throws if that child uses another params type.
            val errorView = layout.getChildAt(1)
            errorView?.apply {
                setPadding(0, 0, 0, 0)
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, r1_2.y(4), 0, 0)
            }
        }

        @JvmStatic
        fun adjustHelperTextMargin(layout: CustomTextInputLayout) {
            val helperView = layout.getChildAt(1)
            helperView?.apply {
                setPadding(0, 0, 0, 0)
                val layoutParams = layoutParams as LinearLayout.LayoutParams
                layoutParams.setMargins(0, r1_2.y(4), 0, 0)
            }
        }
    }
}
