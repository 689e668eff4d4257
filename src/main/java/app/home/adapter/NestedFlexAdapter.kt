package app.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * One full-width row holding a nested list that wraps its items onto as many lines as they need
 * (a flexbox layout); the nested list shows [inner]'s items. The main screen's drawer uses it for
 * the watch records under the categories.
 */
class NestedFlexAdapter(private val inner: BaseQuickAdapter<*, *>) : RecyclerView.Adapter<NestedFlexAdapter.Holder>() {

    class Holder(val list: RecyclerView) : RecyclerView.ViewHolder(list)

    override fun getItemCount(): Int = 1

    /** Distinct from the other drawer adapters' types, as the drawer shares one type space. */
    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val list = RecyclerView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            layoutManager = FlexboxLayoutManager(parent.context).apply { flexWrap = FlexWrap.WRAP }
            isNestedScrollingEnabled = false
        }
        return Holder(list)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (holder.list.adapter !== inner) holder.list.adapter = inner
    }

    companion object {
        const val VIEW_TYPE = 0x4E46
    }
}
