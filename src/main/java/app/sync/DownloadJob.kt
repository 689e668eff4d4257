/*
 * Downloads reading history through two nested flows. The inner flow collects observeItems(repo,
 * 1) into HistoryPageCollector, which emits lists and flags into the outer flow for
 * HistoryDownloader.
 */
package app.sync

import app.network.observeItems
import com.g2.app.data.model.HistoryBody
import com.g2.app.domain.RecordDownloadWorker
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.flow

suspend fun downloadJob(worker: RecordDownloadWorker) {
    // The counter starts at 1 and is shared with HistoryDownloader, which increments it.
    val counter = IntRef()
    counter.element = 1
    flow<Pair<List<HistoryBody.History>, Boolean>> {
        val repo = worker.comicRepo.get()
        flow<Any?> { observeItems(repo, 1) }
            .collect(HistoryPageCollector(1, this, 0, worker))
    }.collect(HistoryDownloader(worker, counter))
}
