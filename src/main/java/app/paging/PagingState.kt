package app.paging

/**
 * Paging position of a list: [page] is the 1-based page to load next (page - 1 is the zero-based
 * index of the page being applied) and [hasMore] whether the server reported further pages.
 */
class PagingState {
    var page: Int = 1
    var hasMore: Boolean = true

    /** True while the server reports more pages to load. */
    fun canLoadMore(): Boolean = hasMore
}
