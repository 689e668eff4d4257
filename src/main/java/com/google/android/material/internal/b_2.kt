package com.google.android.material.internal

import android.graphics.Typeface

/** The collapsing-text helper of a text field: m sets the typeface (true if it changed), i recomputes the layout (force: even when nothing changed). */
interface b_2 {
    fun m(typeface: Typeface): Boolean

    fun i(force: Boolean)
}
