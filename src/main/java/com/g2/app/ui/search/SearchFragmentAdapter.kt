package com.g2.app.ui.search

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import app.entity.HistoryEntity
import app.entity.KeywordEntity
import app.entity.SearchHistoryHeader
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2

/**
 * The search screen's list: the "recent searches" heading, the recent keywords and keyword
 * suggestions. Tapping a keyword searches it on [activity].
 */
class SearchFragmentAdapter(private val activity: SearchActivity) : BaseQuickAdapter<Any, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val text = TextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val padding = r1_2.y(12)
            setPadding(r1_2.y(16), padding, r1_2.y(16), padding)
            textSize = if (viewType == TYPE_HEADER) 14f else 16f
            if (viewType == TYPE_HEADER) setTypeface(null, Typeface.BOLD)
        }
        return QuickViewHolder(text)
    }

    override fun getItemViewType(position: Int, list: List<Any>): Int =
        if (list[position] === SearchHistoryHeader) TYPE_HEADER else TYPE_KEYWORD

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Any?) {
        val text = holder.itemView as TextView
        val keyword = keywordOf(item)
        text.text = if (item === SearchHistoryHeader) activity.getString(R.string.search_recent_title) else keyword
        if (keyword != null) {
            text.setOnClickListener { activity.performSearch(keyword) }
        } else {
            text.setOnClickListener(null)
        }
    }

    private fun keywordOf(item: Any?): String? = when (item) {
        is HistoryEntity -> item.text.text
        is KeywordEntity -> item.keyword
        is String -> item
        else -> null
    }

    private companion object {
        const val TYPE_HEADER = 1
        const val TYPE_KEYWORD = 2
    }
}
