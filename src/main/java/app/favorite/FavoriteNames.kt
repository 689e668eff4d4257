package app.favorite

import com.g2.app.ui.favorite.FavoriteActivity
import ui.binding.CardBinding
import ui.binding.FavoriteScreenBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/* The favourites screen's parts under the names its coroutines and click handler use. */

/** The screen's view model. */
val FavoriteActivity.viewModel: app.feed.AdFavoritesViewModel
    get() = favoriteViewModel

/** The floating button's binding. */
val FavoriteScreenBinding.actionButtons: CardBinding
    get() = fab

/** The floating button (the image it shows). */
val CardBinding.primaryButton: Any
    get() = content

/** The floating button (shown or hidden, tapped). */
val CardBinding.secondaryButton: Any
    get() = root

/**
 * The screen's buy prompt, lock and banner: the floating button follows the prompt (FavoriteClickHandler 0),
 * the page locked to VIP users (collection_page_vip_only) asks with its dialog (showFavoriteDialog), whose
 * confirm opens the plan screen (2) and cancel closes the page (1); the banner shows the "favorite" ads.
 */
fun FavoriteActivity.observePromptAndLock() {
    val model = viewModel
    model.mutableDialog.observe(this, app.common.EventObserver(FavoriteClickHandler(this, 0)))
    model.openPlan.observe(this, app.common.EventObserver(FavoriteClickHandler(this, 2)))
    model.closePage.observe(this, app.common.EventObserver(FavoriteClickHandler(this, 1)))
    lifecycleScope.launch { showFavoriteDialog() }
    lifecycleScope.launch { loadFavoriteBanner() }
}

/** A banner binding's banner. */
val ui.binding.PagerBinding.banner: Any
    get() = first1

/** A banner binding's dots. */
val ui.binding.PagerBinding.indicator: Any
    get() = second1
