/*
 * Only when ads are enabled, shows a two-button dialog whose first action clears the user's
 * favorites and whose second clears all favorites.
 */
package app.favorite

import app.ad.SupportUtils
import com.g2.app.ui.favorite.FavoriteActivity

suspend fun FavoriteActivity.showFavoriteDialog() {
    if (viewModel.isAdEnabled()) {
        val model = viewModel
        SupportUtils.showContent(supportFragmentManager,
            model.buildTwoButtonDialog(
                { model.clearUserFavorites() },
                { model.clearAllFavorites() }
            ))
    }
}
