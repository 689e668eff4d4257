package app.paging

/**
 * Paging position of a list: [page] is the 1-based page to load next (page - 1 is the zero-based
 * index of the page being applied), [pageCount] the last page the server reported and [hasMore]
 * whether it reported further pages.
 */
class PagingState {
    var page: Int = 1
    var pageCount: Int = 1
    var hasMore: Boolean = true

    /**
     * Whether the page being applied is the list's first: the list page (ClickActionHandler kind 8) reads
     * this flag of the posted page as "replace the rows" (a first page after a refresh) rather than "add to them".
     */
    fun canLoadMore(): Boolean = page == 1

    /** Whether a further page is available to load (the server reported more pages). */
    fun isAvailable(): Boolean = hasMore

    /** The page the next request asks for, as the home list's request (AdLoadLambda) reads it. */
    val pageSize: Int get() = page
}
