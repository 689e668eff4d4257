/*
 * Wraps an optional view in a frame built for the holder and exposes that frame as container.
 */
package app.ui.holder

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import holder.WrapperHolder

import v4.addChildView

class FrameViewHolder(parent: ViewGroup, view: View?) : RecyclerView.ViewHolder(
    FrameLayout(parent.context).apply {
    /**
     * -1 is MATCH_PARENT, so the frame fills the parent in both directions.
     */
    layoutParams = ViewGroup.LayoutParams(-1, -1)
    addChildView(this, view)
}), WrapperHolder {
    @JvmField
    val container = itemView as FrameLayout

    companion object {
        @JvmField
        val DEFAULT_VIEW_TYPE: Int = 0
    }
}
