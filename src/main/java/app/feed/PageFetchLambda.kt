/*
 * Fetches the given page as a flow and collects each value through ComicSummaryCollector, with a
 * start step before the first value and a catch handler for failures.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class PageFetchLambda(private val owner: HistoryViewModel, private val page: Int, private val scope: y_2) {

    suspend operator fun invoke() {
        val comicRepo = owner.comicRepo.get()
        val source = comicRepo.loadPage(page)
        // Because catch sits after onStart, an exception thrown by the start step is caught as
        // well.
        source
            .onStart(ShowWarningMessageStep(scope))
            .catch(SwitchCaseContinuation(scope, 3))
            .collect(ComicSummaryCollector(owner, scope))
    }
}
