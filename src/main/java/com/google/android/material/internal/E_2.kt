package com.google.android.material.internal

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Material's ViewUtils.OnApplyWindowInsetsListener (R8 name): applies window [insets] to [view],
 * starting from the view's padding as it was first laid out.
 */
interface E_2 {
    fun e(view: View, insets: WindowInsetsCompat, initialPadding: F_2): WindowInsetsCompat
}

/** Material's ViewUtils.RelativePadding (R8 name): [a] start, [b] top, [c] end, [d] bottom. */
class F_2(@JvmField var a: Int, @JvmField var b: Int, @JvmField var c: Int, @JvmField var d: Int)
