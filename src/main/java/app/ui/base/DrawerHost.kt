package app.ui.base

/**
 * A drawer screen that opens the search and favourite screens at the tab matching its own current
 * page.
 */
interface DrawerHost {
    fun openSearch()
    fun openFavorite()
}
