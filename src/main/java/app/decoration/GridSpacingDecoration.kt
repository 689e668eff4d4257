/*
 * Sets item offsets for a grid RecyclerView by adapter view type. Listed full-width types get edge
 * padding on both sides, most with a top gap. A group of tile types spreads one shared gap across
 * the columns using the item's span index and span size. Unlisted types, items without a position
 * and a missing adapter leave outRect unchanged, and any exception raised while computing is
 * printed and swallowed.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.measurement.r1_2

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

    var edgeSpacing = r1_2.y(15)
    var gapSpacing = r1_2.y(10)
    /**
     * Starts at -1 and is overwritten on every grid item measured, so it only holds the value from
     * the most recent call.
     */
    var computedGap: Int = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager

        if (layoutManager !is GridLayoutManager) {
            println("only for handle GridLayoutManager")
            return
        }

        val type: Int?
        val pos = parent.getChildAdapterPosition(view)
        // Views being removed or not yet bound have no adapter position, so no offsets are set for
        // them.
        if (pos == RecyclerView.NO_POSITION)
            return

        try {
            val adapter = parent.adapter

            //for different types view below.
            type = adapter?.getItemViewType(pos)

            val gridLayoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = gridLayoutManager.spanCount
            val spanSize = gridLayoutManager.spanSizeLookup.getSpanSize(pos)
            val lp = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = lp.getSpanIndex()


            // Integer division gives how many items of this size fit in one row; spanCount 4 with
            // spanSize 2 gives 2.
            val spanWidth = spanCount / spanSize
            // This is the total horizontal spacing in one row: the gaps between items plus an edge
            // on each side. If edgeSpacing were 15 and gapSpacing 10, then spanWidth 2 gives 40
            // and computedGap 20.
            val availableWidth = (spanWidth - 1) * gapSpacing + 2 * edgeSpacing

            //for equal gap
            computedGap = availableWidth / spanWidth

            //For layout item into parent.
            if (type == 12) {
                outRect.right = edgeSpacing
                outRect.left = edgeSpacing
                return
            } else if (type == 9 || type == 10 || type == 13) {
                outRect.top = r1_2.y(15)
                outRect.right = edgeSpacing
                outRect.left = edgeSpacing
                return
            } else if (type == 14 || type == 8) {
                outRect.top = r1_2.y(15)
                outRect.right = edgeSpacing
                outRect.left = edgeSpacing
                return
            } else if (type == 19 || type == 1) {
                outRect.top = r1_2.y(15)
                outRect.right = edgeSpacing
                outRect.left = edgeSpacing
                outRect.bottom = r1_2.y(5)
                return
            } else if (type == 7) {
                // Type 7 only gets top space and no side padding.
                outRect.top = r1_2.y(40)
                return
            }else if (type == 4) {
                outRect.top = r1_2.y(10)
                outRect.right = edgeSpacing
                outRect.left = edgeSpacing
                return
            }else if (type == 18
                || type == 21
                || type == 11
                || type == 20
                || type == 15
                || type == 16
                || type == 17
                || type == 22
                || type == 2
                || type == 3
                || type == 31
                || type == 32
            ) {
                // With computedGap 20 and edge 15, the first column gets 15 left and 5 right, the
                // last column 5 left and 15 right, and middle columns 10 and 10. Every item
                // therefore gives up the same 20 of width.
                if (spanIndex == 0) {
                    outRect.top = r1_2.y(10)
                    outRect.left = edgeSpacing
                    outRect.right = computedGap - edgeSpacing
                } else if (spanIndex + 1 == spanCount || spanIndex + spanSize == spanCount) {
                    outRect.top = r1_2.y(10)
                    outRect.right = edgeSpacing
                    outRect.left = computedGap - edgeSpacing
                } else {
                    outRect.top = r1_2.y(10)
                    outRect.left = computedGap / 2
                    outRect.right = computedGap / 2
                }
                return
            }
        } catch (e: Exception) {
            // Failures such as a layout params cast error are only logged, so the item keeps
            // whatever offsets were set before the exception.
            e.printStackTrace()
        }
    }

}
