/*
 * Builds the search list's rows in code rather than from layouts. getItemViewType sorts each item
 * into one of three row types, onCreateViewHolder builds a horizontal row with a text view (plus a
 * delete button for history rows), and onBindViewHolder fills the text and wires the taps. Both
 * click listeners are created once per adapter and take the adapter, the tapped view and the row's
 * position.
 */
package com.g2.app.ui.search

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.entity.HistoryEntity
import app.entity.SearchHistoryHeader
import app.search.tabs.SearchItemClickListener
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2

/**
 * The search screen's list: the "recent searches" heading, the recent keywords (each with a delete
 * button) and keyword or title suggestions. A tap on a row goes to [SearchItemClickListener] kind 1
 * (search the keyword, or open the suggested title), a tap on a keyword's delete button to kind 0.
 */
class SearchFragmentAdapter(private val activity: SearchActivity) : BaseQuickAdapter<Any, QuickViewHolder>() {

    private val open = SearchItemClickListener(activity, 1)
    private val delete = SearchItemClickListener(activity, 0)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val row = LinearLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
        }
        val text = TextView(context).apply {
            val padding = r1_2.y(12)
            setPadding(r1_2.y(16), padding, r1_2.y(16), padding)
            // Headings get smaller, bold text; keyword and history rows use 16sp regular text.
            textSize = if (viewType == TYPE_HEADER) 14f else 16f
            if (viewType == TYPE_HEADER) setTypeface(null, Typeface.BOLD)
        }
        // Zero width with weight 1 lets the text take all the width the row has left, so the
        // delete button keeps its own size at the end.
        row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // Only history rows get a second child. onBindViewHolder relies on this: getChildAt(1) is
        // null for the other rows, so they get no delete listener.
        if (viewType == TYPE_HISTORY) {
            val remove = ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                contentDescription = context.getString(R.string.search_history_delete)
                background = null
            }
            row.addView(remove)
        }
        return QuickViewHolder(row)
    }

    /**
     * SearchHistoryHeader is matched by equality, as a single value. Suggestion headers are
     * matched by type. Anything else, including keyword and suggestion entities, becomes a keyword
     * row.
     */
    override fun getItemViewType(position: Int, list: List<Any>): Int = when (list[position]) {
        SearchHistoryHeader, is app.entity.SuggestHeaderEntity -> TYPE_HEADER
        is HistoryEntity -> TYPE_HISTORY
        else -> TYPE_KEYWORD
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val row = holder.itemView as LinearLayout
        val text = row.getChildAt(0) as TextView
        text.text = when (item) {
            SearchHistoryHeader -> activity.getString(R.string.search_recent_title)
            is HistoryEntity -> item.text.text
            is app.entity.KeywordEntity -> item.keyword
            is app.entity.SuggestEntity -> item.text.text
            is app.entity.SuggestHeaderEntity -> item.title.resolve(activity)
            else -> item?.toString()
        }
        // Headings clear the listener because rows are recycled. A heading reusing a former
        // keyword row would otherwise keep that row's tap.
        if (item === SearchHistoryHeader || item is app.entity.SuggestHeaderEntity) {
            row.setOnClickListener(null)
        } else {
            // The position is read when the tap happens, not at bind time, so it follows later
            // changes to the list.
            row.setOnClickListener { open.onItemChildClick(this, it, holder.bindingAdapterPosition) }
        }
        (row.getChildAt(1) as View?)?.setOnClickListener { delete.onItemChildClick(this, it, holder.bindingAdapterPosition) }
    }

    /**
     * The values only need to differ, since they just tell the row types apart.
     */
    private companion object {
        const val TYPE_HEADER = 1
        const val TYPE_KEYWORD = 2
        const val TYPE_HISTORY = 3
    }
}
