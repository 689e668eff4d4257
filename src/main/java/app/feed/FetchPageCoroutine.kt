/*
 * Collects one catalog page, calling the load start and end hooks around it and passing each
 * emission on.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun ComicListViewModel.fetchPageCoroutine(pageNumber: Int, query: String?, sessionHolder: y_2) {
    // onCompletion also fires on failure or cancellation.
    comicRepo.get().catalog(pageNumber, pagingState.page, query)
        .onStart { onPageLoadStart(sessionHolder) }
        .onCompletion { onPageLoadEnd(sessionHolder) }
        .collect { onPageLoaded(it, sessionHolder) }
}
