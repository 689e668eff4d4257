/*
 * Stores each emitted batch of remote history as local HistoryEntity rows. emit forwards to
 * downloadHistory, which builds the entities and passes them with the database to X1_2.x through
 * ClickActionHandler. A true flag increments the shared counter. A false flag sets the
 * prefs_history_download_stamp preference to true.
 */
package app.sync

import app.feed.ClickActionHandler
import app.history.HistoryEntity
import app.prefs.GifImageHolder
import com.g2.app.data.model.HistoryBody
import com.g2.app.domain.RecordDownloadWorker
import com.google.android.gms.internal.measurement.X1_2
import kotlin.jvm.internal.Ref.IntRef
import kotlinx.coroutines.flow.FlowCollector

class HistoryDownloader(
    val worker: RecordDownloadWorker,
    val counter: IntRef
) : FlowCollector<Pair<List<HistoryBody.History>, Boolean>> {

    suspend fun downloadHistory(items: Pair<List<HistoryBody.History>, Boolean>) {
        val dao = worker.historyRepo.get()
        val historyItems = arrayListOf<HistoryEntity>()
        for (item in items.first) {
            // Each entity passes id 0 and is stamped with the current time when it is built.
            historyItems.add(
                HistoryEntity(0, System.currentTimeMillis(), item.hash, item.id, item.lastPage)
            )
        }
        val db = dao.database
        X1_2.x(ClickActionHandler(db, historyItems, 3), db.context, false, true)
        if (items.second) {
            counter.element++
        } else {
            var isDownloaded by GifImageHolder("prefs_history_download_stamp", false)
            isDownloaded = true
        }
    }

    override suspend fun emit(value: Pair<List<HistoryBody.History>, Boolean>) {
        downloadHistory(value)
    }
}
