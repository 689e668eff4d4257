package j3

import androidx.recyclerview.widget.ConcatAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.leading.LeadingLoadStateAdapter

/**
 * BRVAH4's QuickAdapterHelper built the way its R8-renamed constructor is called: the content
 * adapter, an optional leading load-state adapter and the concat adapter's config (the helper's
 * own constructor is private; its Builder makes it).
 */
fun h(
    contentAdapter: BaseQuickAdapter<*, *>,
    leadingLoadStateAdapter: LeadingLoadStateAdapter<*>?,
    config: ConcatAdapter.Config,
): QuickAdapterHelper {
    val builder = QuickAdapterHelper.Builder(contentAdapter).setConfig(config)
    if (leadingLoadStateAdapter != null) builder.setLeadingLoadStateAdapter(leadingLoadStateAdapter)
    return builder.build()
}

/** The helper for [contentAdapter] followed by its load-more row [trailingLoadStateAdapter]. */
fun h(
    contentAdapter: BaseQuickAdapter<*, *>,
    trailingLoadStateAdapter: com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter<*>,
    config: ConcatAdapter.Config,
): QuickAdapterHelper =
    QuickAdapterHelper.Builder(contentAdapter).setConfig(config).setTrailingLoadStateAdapter(trailingLoadStateAdapter).build()

