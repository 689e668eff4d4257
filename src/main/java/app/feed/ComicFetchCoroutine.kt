/*
 * Fetches the recommend list for the current page, path and query, and routes the start, any error
 * and each result through the view model's handlers with the callback.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

suspend fun ResultListViewModel.comicFetch(path: String, query: String, callback: y_2) {
    videoRepo.get().fetchRecommendList(paging.page, path, query)
        .onStart { onFetchStart(callback) }
        .catch { onFetchError(it, callback) }
        .collect { onFetchResult(it, callback) }
}
