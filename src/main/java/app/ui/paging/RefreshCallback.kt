package app.ui.paging

/** What a paged list asks its screen: whether it may refresh, and to clear or refresh its content. */
interface RefreshCallback {
    /** Whether the screen is not refreshing at the moment. */
    fun isNotRefreshing(): Boolean

    fun clear()

    fun onRefresh()
}
