package app.ui.browse

/**
 * A list page's load-state callback ([StateToggleHandler]: kind 0 tag list, 1 search, 2 favourites):
 * whether a load runs and its message go to the page, with the refresh layout that started it (null
 * for the first load).
 */
typealias ListLoadStateListener = StateToggleHandler
