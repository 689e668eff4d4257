/*
 * Searches the current paging page with query and filter. SearchStartAction runs when collection
 * starts, errors go to SearchErrorHandler with code 1, and each result goes to ResultDispatcher in
 * mode 0.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class SyncFlowJob(private val viewModel: ResultListViewModel, private val query: String, private val filter: String, private val callback: y_2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val repository = viewModel.videoRepository.get()
        // The page is read once, when the job starts.
        val page = viewModel.paging.page
        val results = repository.search(page, query, filter)

        val started = results.onStart(SearchStartAction(viewModel, callback))

        // Because catch comes after onStart, it also catches exceptions thrown by
        // SearchStartAction.
        val guarded = started.catch(SearchErrorHandler(viewModel, callback, 1))

        guarded.collect(ResultDispatcher(viewModel, callback, 0))
    }
}
