package com.google.android.material.internal

import android.view.View
import androidx.core.view.ViewCompat

/** Material's ViewUtils (R8 name): m(view) tells whether [view] is laid out right to left. */
object B_2 {
    @JvmStatic
    fun m(view: View): Boolean = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
}
