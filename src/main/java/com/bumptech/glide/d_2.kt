package com.bumptech.glide

import okio.buffer

/**
 * A window's system-bar controller, picked by API level (see insets.InsetsController20 to 35):
 * [n] hides the bars of the given WindowInsetsCompat.Type mask (1 status bars, 2 navigation bars,
 * 8 the keyboard); [x] lets a swipe from the edge show hidden bars for a moment.
 */
abstract class d_2 {
    abstract fun n(types: Int)

    abstract fun x()

    companion object {
        /** A buffered reader of [source] (okio's buffer()). */
        @JvmStatic
        fun b(source: okio.Source): okio.BufferedSource = source.buffer()
    }
}
