/*
 * The trailing row of a paged list. A RefreshCallback supplies the next-page, retry and may-load
 * checks, and a plain centered TextView shows the current LoadState through its text and click
 * listener. The row requests nothing until a handler is set.
 */
package app.home.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.paging.RefreshCallback
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.g2.app.R
import com.google.android.gms.internal.measurement.r1_2

/**
 * A list's load-more row after its content: it shows "loading", "no more" or "failed, tap to
 * retry". Reaching it asks [handler] for the next page (only while the list is not refreshing);
 * a tap after a failure asks it to retry.
 */
class ContentAdapter : TrailingLoadStateAdapter<RecyclerView.ViewHolder>() {

    var handler: RefreshCallback? = null
        set(value) {
            field = value
            // Every assignment replaces the load-more listener. Setting null clears it, so the row
            // stops asking for pages.
            setOnLoadMoreListener(value?.let { callback ->
                object : OnTrailingListener {
                    override fun onLoad() = callback.onRefresh()
                    override fun onFailRetry() = callback.clear()
                    override fun isAllowLoading(): Boolean = callback.isNotRefreshing()
                }
            })
        }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder {
        val text = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, r1_2.y(48))
            gravity = Gravity.CENTER
            textSize = 14f
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        val text = holder.itemView as TextView
        // Each branch sets the click listener again because view holders are reused. Otherwise a
        // retry listener left from an Error bind would fire on a later tap.
        when (loadState) {
            is LoadState.Loading -> {
                text.setText(R.string.list_loading)
                text.setOnClickListener(null)
            }
            is LoadState.Error -> {
                text.setText(R.string.list_load_failed)
                text.setOnClickListener { invokeFailRetry() }
            }
            is LoadState.NotLoading -> {
                // A NotLoading state shows "no more" only once pagination has ended. Otherwise the
                // row stays blank.
                text.text = if (loadState.endOfPaginationReached) text.context.getString(R.string.list_no_more) else ""
                text.setOnClickListener(null)
            }
            else -> {
                text.text = ""
                text.setOnClickListener(null)
            }
        }
    }
}
