package S2

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Base of the screens' grid span lookups: [getSpanSize] asks the subclass's [n]. kind names the
 * caller's use (3: the comic detail grids); [cacheSpanIndices] turns on the span-index cache.
 */
abstract class b_2(@Suppress("UNUSED_PARAMETER") kind: Int, cacheSpanIndices: Boolean) : GridLayoutManager.SpanSizeLookup() {
    init {
        isSpanIndexCacheEnabled = cacheSpanIndices
    }

    /** The number of spans the item at [position] takes. */
    abstract fun n(position: Int): Int

    override fun getSpanSize(position: Int): Int = n(position)
}
