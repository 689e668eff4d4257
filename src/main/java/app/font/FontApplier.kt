package app.font

import android.graphics.Typeface

/** Gets a loaded typeface applied. */
interface FontApplier {
    fun applyTypeface(typeface: Typeface)
}
