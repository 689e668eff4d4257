package app.ui.browse

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.layoutmanager.QuickGridLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import ui.binding.PagerBinding

/* The list page's views and adapters under the names the list page uses for them. */

/** The list of a list page's binding (inflateRecycler). */
val PagerBinding.first: RecyclerView
    get() = first1 as RecyclerView

/** The pull-to-refresh layout of a list page's binding (inflateRecycler). */
val PagerBinding.second: SmartRefreshLayout
    get() = second1 as SmartRefreshLayout

fun RecyclerView.i(decoration: RecyclerView.ItemDecoration) = addItemDecoration(decoration)

fun RecyclerView.h0(position: Int) = scrollToPosition(position)

fun QuickGridLayoutManager.X0(): Int = findFirstCompletelyVisibleItemPosition()

/** Ends the running refresh. */
fun SmartRefreshLayout.o() {
    finishRefresh()
}

/** Starts a refresh as if pulled. */
fun SmartRefreshLayout.n() {
    autoRefresh()
}

/** The helper's whole adapter (content with its before and after adapters). */
val QuickAdapterHelper.e: ConcatAdapter
    get() = adapter

/** Adds [adapter] after the content. */
fun QuickAdapterHelper.a(adapter: BaseQuickAdapter<*, *>): QuickAdapterHelper = addAfterAdapter(adapter)

/** The adapter's items. */
val <T : Any> BaseQuickAdapter<T, *>.a: List<T>
    get() = items

/** Removes the item at [position]. */
fun BaseQuickAdapter<*, *>.m(position: Int) = removeAt(position)

/** Lets the adapter show its state view (the empty view) when it has no items. */
fun BaseQuickAdapter<*, *>.p() {
    isStateViewEnable = true
}

/** The load-more adapter after the content (null when the helper has none). */
val QuickAdapterHelper.loadMoreAdapter: com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter<*>?
    get() = trailingLoadStateAdapter

/** Sets the load-more adapter's state. */
fun com.chad.library.adapter4.loadState.LoadStateAdapter<*>.setLoadState(state: com.chad.library.adapter4.loadState.LoadState) {
    loadState = state
}

/** Shows [view] while the adapter has no items. */
fun BaseQuickAdapter<*, *>.setEmptyView(view: android.view.View) {
    isStateViewEnable = true
    stateView = view
}

/** The page the list loads next (1 for the first). */
var app.paging.PageState.currentPage: Int
    get() = page
    set(value) {
        page = value
    }

/** The last page the last loaded page reported. */
val app.paging.PageState.totalPages: Int
    get() = lastPage

/** The page's name in the ad-click analytics: its content type. */
val ListFragment.pageName: String
    get() = contentType

/** Loads the page's list, started by [refreshLayout]'s pull. */
fun ListFragment.onFetchData(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?) = loadData(refreshLayout)
