/*
 * Reserves fixed space to the right of and below every item, but only under a
 * FlexboxLayoutManager; with any other layout manager it prints a notice and leaves the offsets
 * unchanged.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class FlexboxItemDecoration(
    val spacingX: Int,
    val spacingY: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val layoutManager = parent.layoutManager
        if (layoutManager !is FlexboxLayoutManager) {
            println("only for handle FlexboxLayoutManager")
            return
        } else {
            // Left and top stay zero, so neighbouring items are separated by exactly one spacingX
            // or spacingY.
            outRect.set(0, 0, spacingX, spacingY)
        }
    }
}
