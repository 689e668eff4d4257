package C5

import app.feed.AdFavoritesViewModel
import app.feed.FeedViewModel
import app.feed.PlayerInitLambda
import app.feed.PlayerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// What a screen reloads once the user has signed in (ActivityCallbacks, LOGGED_IN).

/** The favourites screen loads the signed-in user's favourites again. */
class FavoriteReloadBlock(
    private val viewModel: AdFavoritesViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadFavorites()
    }
}

/** The member screen reloads the signed-in user's member pages. */
class MemberReloadBlock(
    private val viewModel: FeedViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshData()
    }
}

/** The video screen runs its start-up load again for the signed-in user. */
class VideoReloadBlock(
    private val viewModel: PlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PlayerInitLambda(viewModel).invoke(scope)
    }
}
