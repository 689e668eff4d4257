/*
 * Forwards a load's success flag and LoadResult to BrowseFragment.handleLoadState, together with
 * the refresh layout captured at construction.
 */
package app.ui.browse

import app.common.LoadResult

class LoadStateListener(
    private val kind: Int,
    private val fragment: BrowseFragment,
    private val refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout?
) : (Boolean, LoadResult) -> Unit {
    override fun invoke(success: Boolean, state: LoadResult) {
        // Every kind takes the same path, so kind only tells instances apart; success arrives as
        // handleLoadState's shouldLoad argument.
        when (kind) {
            0 -> fragment.handleLoadState(refreshLayout, state, success)
            1 -> fragment.handleLoadState(refreshLayout, state, success)
            2 -> fragment.handleLoadState(refreshLayout, state, success)
            3 -> fragment.handleLoadState(refreshLayout, state, success)
            4 -> fragment.handleLoadState(refreshLayout, state, success)
            5 -> fragment.handleLoadState(refreshLayout, state, success)
            else -> fragment.handleLoadState(refreshLayout, state, success)
        }
    }
}
