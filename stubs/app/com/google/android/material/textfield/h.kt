// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.material.textfield

import android.widget.AutoCompleteTextView

/** A dropdown end icon: [h] is its field, t(showing) turns the arrow, [m] remembers whether the popup shows. */
interface h {
    val h: AutoCompleteTextView
    var m: Boolean

    fun t(popupShowing: Boolean)
}
