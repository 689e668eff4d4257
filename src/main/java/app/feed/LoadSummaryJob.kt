/*
 * Fetches the comic home list for the view model's current paging page and the given id, running
 * ComicStartStep before the first response.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class LoadSummaryJob(private val repository: ComicListViewModel, private val videoId: String, private val handlers: y_2) {
    suspend operator fun invoke() {
        repository.comicRepo.get().fetchHomeList(repository.paging.page, videoId)
            .onStart(ComicStartStep(repository, handlers, null))
            .catch { RetryOnErrorJob(repository, handlers).invoke(it) }
            .collect(ResponseHandler2(repository, handlers))
    }
}
