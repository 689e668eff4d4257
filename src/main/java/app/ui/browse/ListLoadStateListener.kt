package app.ui.browse

import app.common.LoadResult

/**
 * A list page's load-state callback ([kind] 0 tag list, 1 search, 2 favourites): whether a load
 * runs and its message go to the page, with the refresh layout that started it (null for the
 * first load).
 */
class ListLoadStateListener(
    private val fragment: ListFragment,
    private val refreshLayout: K8.d_2?,
    private val kind: Int,
) : (Boolean, LoadResult) -> Unit {

    override fun invoke(loading: Boolean, state: LoadResult) {
        fragment.handleLoadState(refreshLayout, state, loading)
    }
}
