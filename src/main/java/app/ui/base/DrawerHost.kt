package app.ui.base

/**
 * A drawer screen that opens the search and favourite screens at the tab matching its own current
 * page. The screens name the pair differently (openSearch/openFavorite, onPrimaryAction/
 * onSecondaryAction, onRefresh/onLoadMore; ClickHandler calls showSearchTab/showFavoriteTab):
 * each screen overrides one name of each pair, and the others lead to it. A screen that overrides
 * none opens the first tab, as ClickHandler does for screens that are no DrawerHost.
 */
interface DrawerHost {
    /** Given by [BaseDrawerActivity]. */
    fun openSearchTab(position: Int)

    /** Given by [BaseDrawerActivity]. */
    fun openFavoriteTab(position: Int)

    fun openSearch() { onPrimaryAction() }
    fun openFavorite() { onSecondaryAction() }

    fun onPrimaryAction() { onRefresh() }
    fun onSecondaryAction() { onLoadMore() }

    fun onRefresh() { openSearchTab(0) }
    fun onLoadMore() { openFavoriteTab(0) }

    fun showSearchTab() { openSearch() }
    fun showFavoriteTab() { openFavorite() }
}
