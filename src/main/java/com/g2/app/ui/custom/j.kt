package com.g2.app.ui.custom

/**
 * Switches read by CustomTextInputLayout: q end-aligns the error text and tightens its margins,
 * x does the same for the helper text. Both are on unless turned off by the app.
 */
object j {
    @JvmField
    var q: Boolean = true

    @JvmField
    var x: Boolean = true
}
