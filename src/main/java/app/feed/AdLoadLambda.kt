/*
 * Loads one page of the home feed as a suspend block. It takes the HomeApiRepository from the
 * repository's lazy homeRepo and asks it for this page, category, page size and keyword, with
 * start and error handlers attached. Each response goes to ResponseCollector5.
 */
package app.feed

import android.support.v4.media.session.y_2
import home.HomeApiRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

class AdLoadLambda(
    private val repository: HomeRepository,
    private val page: Int,
    private val categoryId: Int?,
    private val keyword: String?,
    private val callback: y_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val homeApi = repository.homeRepo.get() as HomeApiRepository
        val flow = homeApi.loadHome(page, categoryId, repository.pager.pageSize, keyword)
            .onStart(HomeLoadStartLambda(repository, callback))
            .catch(HomeLoadErrorLambda(repository, callback))
        // This suspends until the flow completes, and each response is handled in turn.
        flow.collect(ResponseCollector5(repository, callback))
    }
}
