package account

import android.view.View

/**
 * A screen with an input field next to a button: the field's error text is kept clear of the
 * button (see app.ui.GlobalLayoutHandler).
 */
interface ButtonErrorMarginTarget {
    val binding: Views?

    /** The two views: the input layout and the button beside it. */
    interface Views {
        val inputLayout: View
        val button: View
    }
}
