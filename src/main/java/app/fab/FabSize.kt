package app.fab

import android.view.ViewGroup

/** The sizes an extended floating action button's shrink/extend animation reads. */
interface FabSize {
    fun getPaddingStart(): Int
    fun getPaddingEnd(): Int
    fun getWidthWithPadding(): Int
    fun getMeasuredHeight2(): Int
    fun createLayoutParams(): ViewGroup.LayoutParams
}
