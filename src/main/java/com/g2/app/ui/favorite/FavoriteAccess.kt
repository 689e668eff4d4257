package com.g2.app.ui.favorite

import app.favorite.loadFavoriteUsers
import ui.binding.PagerBinding

/* The favourites screen's parts under the names the screen uses. */

/** The tab strip of a tab binding. */
val PagerBinding.tabLayout: Any
    get() = first1

/** The pager of a tab binding. */
val PagerBinding.viewPager: Any
    get() = second1

/** Follows the signed-in user (the drawer's header and buttons) while the screen's scope runs. */
suspend fun FavoriteActivity.onNavigationListener() = loadFavoriteUsers()
