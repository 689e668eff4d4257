package app.util

import android.view.View

/** [value] dp in pixels for this view's display, rounded to the nearest pixel. */
fun View.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
