/*
 * Reads the user preferences from the view model's DataStoreManager and applies them to that same
 * SearchHistoryViewModel.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope

class FavoriteSyncLambda(
    private val owner: SearchHistoryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = owner
        val prefs = viewModel.dataStoreManager.loadUserPrefs()
        viewModel.applyUserPrefs(prefs)
    }
}
