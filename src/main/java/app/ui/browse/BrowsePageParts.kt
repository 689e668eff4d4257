package app.ui.browse

import app.favorite2.show as showImageAd
import app.refresh.RefreshHost
import app.ui.paging.RefreshCallback
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.LoadStateAdapter

/* The browse page's adapters, load states and settings under the names the browse pieces use. */

/** The load-more row after the rows (null when the helper has none). */
val QuickAdapterHelper.b get() = trailingLoadStateAdapter

/** Sets the load-more row's state. */
fun LoadStateAdapter<*>.c(state: LoadState) = setLoadState(state)

/** Replaces the rows with [items]. */
fun <T : Any> BaseQuickAdapter<T, *>.q(items: List<T>) = submitList(items)

/** Adds [items] after the rows. */
fun <T : Any> BaseQuickAdapter<T, *>.b(items: List<T>) = addAll(items)

/** Shows [view] while there are no rows. */
fun BaseQuickAdapter<*, *>.o(view: android.view.View) = setEmptyView(view)

/** The list order the screen picks ("time" until it picks another). */
val app.feed.AdViewModel.timeFlow get() = timeFlowState

/** The full-screen image ad dialog shown for [ad], opened from [from]. */
fun app.ad.ImageAdDialog.Companion.show(fragmentManager: androidx.fragment.app.FragmentManager, ad: com.g2.app.data.entity.ImageAdEntity, from: String) =
    showImageAd(fragmentManager, ad, from)

/** The load-more row's callbacks from a page's refresh host (an ObjectBridge of the page): load, retry, allowed. */
fun RefreshHost.loadMoreCallback() = object : RefreshCallback {
    override fun isNotRefreshing() = isRefreshIdle()
    override fun clear() = clearState()
    override fun onRefresh() = resetState()
}
