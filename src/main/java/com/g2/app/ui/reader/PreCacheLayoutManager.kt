package com.g2.app.ui.reader

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The reader's list layout: a LinearLayoutManager that lays out [extraScreens] screens beyond the
 * visible area in the scroll direction, so the next pages are bound (and their images requested)
 * before they scroll in. The short names are the ones the reader sets it up with: [r1] sets the
 * orientation, [m] checks no layout is running, [t] is the reverse-layout flag, [A0] requests a
 * layout and [E] is the item count prefetched ahead.
 */
class PreCacheLayoutManager(private val extraScreens: Int) : LinearLayoutManager(null as Context?) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace)
        val page = if (orientation == VERTICAL) height else width
        val extra = page * extraScreens
        // Index 0 is the space before the first item, 1 the space after the last one.
        extraLayoutSpace[0] = maxOf(extraLayoutSpace[0], extra)
        extraLayoutSpace[1] = maxOf(extraLayoutSpace[1], extra)
    }

    fun r1(orientation: Int) = setOrientation(orientation)

    fun m(message: String?) = assertNotInLayoutOrScroll(message)

    var t: Boolean
        get() = reverseLayout
        set(value) {
            reverseLayout = value
        }

    fun A0() = requestLayout()

    var E: Int
        get() = initialPrefetchItemCount
        set(value) {
            initialPrefetchItemCount = value
        }
}
