/*
 * Decides how many grid columns each item spans. Items from a FullSpanItem adapter, or from an
 * AdapterData whose view type is marked full span, take the whole row; the rest use the optional
 * fallback lookup or span 1. For a ConcatAdapter the decision uses the nested adapter and the
 * position inside it.
 */
package app.grid

import androidx.recyclerview.widget.ConcatAdapter
import app.fullspan.FullSpanItem
import app.multitype.AdapterData
import app.span.SpanSizeLookup
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager

class GridSpanSizeLookup(val layoutManager: QuickGridLayoutManager) : SpanSizeLookup(3, false) {
    var fallbackLookup: SpanSizeLookup? = null

    override fun getSpanSize(position: Int): Int {
        // A null from layoutManager.e0 makes every position span one column.
        val adapter = layoutManager.e0 ?: return 1

        if (adapter is ConcatAdapter) {
            // Resolve the nested adapter and the position inside it
            val wrapped = adapter.getWrappedAdapterAndPosition(position)
            val childAdapter = wrapped.first
            val localPosition = wrapped.second

            return when (childAdapter) {
                is FullSpanItem -> layoutManager.spanCount
                is AdapterData -> if (childAdapter.isFullSpan(
                        childAdapter.getItemViewType(localPosition))) 
                    // The fallback receives the global position, not localPosition.
                    layoutManager.spanCount else fallbackLookup?.getSpanSize(position) ?: 1
                else -> fallbackLookup?.getSpanSize(position) ?: 1
            }
        }

        return when (adapter) {
            is FullSpanItem -> layoutManager.spanCount
            is AdapterData -> if (adapter.isFullSpan(
                    adapter.getItemViewType(position))) 
                layoutManager.spanCount else fallbackLookup?.getSpanSize(position) ?: 1
            else -> fallbackLookup?.getSpanSize(position) ?: 1
        }
    }
}
