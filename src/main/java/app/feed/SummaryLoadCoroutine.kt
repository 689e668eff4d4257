/*
 * Fetches the "summary" list from the view model's content repository, converts each item with
 * CompatUtils.toPrimaryRecord and passes it to progressLiveData as a ListResult, or does nothing
 * when the list is null.
 */
package app.feed

import app.ads2.ContentRepository
import app.results.ListResult
import app.util3.CompatUtils

class SummaryLoadCoroutine(private val repository: HistoryViewModel) {

    suspend fun load() {
        val repo = repository.adManager.get() as ContentRepository
        val list = repo.loadSum("summary")
        if (list != null) {
            val converted = list.map { CompatUtils.toPrimaryRecord(it) }
            repository.progressLiveData.i(ListResult(converted))
        }
    }
}
