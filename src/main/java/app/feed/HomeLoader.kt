/*
 * Loads one home page for a category and keyword from the content repository, at the pager's
 * current page.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

internal class HomeLoader(
    private val repository: HomeRepository,
    private val categoryId: Int,
    private val keyword: String,
    private val callback: y_2
) {
    suspend fun run() {
        val contentRepository = repository.contentRepository.get()
        // HomeStartAction runs before collection starts, upstream errors go to ResultCollector2,
        // and each response goes to HomeResponseCollector.
        contentRepository.loadPageFlow(categoryId, repository.pager.page, keyword)
            .onStart { HomeStartAction(repository, callback).run() }
            .catch { ResultCollector2(repository, callback).run() }
            .collect(HomeResponseCollector(repository, callback))
    }
}
