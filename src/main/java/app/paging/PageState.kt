package app.paging

/**
 * Paging position of a list: [page] is the 1-based page to load next (page - 1 is the zero-based
 * index of the page being applied), [total] the item total the server last reported and [lastPage] its last page.
 */
class PageState {
    var page: Int = 1
    var total: Int = 0
    var lastPage: Int = 1

    /** True while the first page is the one being loaded or applied. */
    fun isFirstPage(): Boolean = page == 1

    /** True once the page to load next lies past the last page the server reported. */
    fun isEndReached(): Boolean = page > lastPage
}
