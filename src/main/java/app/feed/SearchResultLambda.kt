package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.CoroutineScope

/**
 * Hands a search's outcome to the success callback in [callbacks] (field c, a Function1 taking the
 * Boolean); run with the Main dispatcher by SearchHistoryViewModel.dispatchSearchResult.
 */
class SearchResultLambda(private val callbacks: y_2, private val success: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        (callbacks.c as (Boolean) -> Any?).invoke(success)
    }
}
