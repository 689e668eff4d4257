/*
 * Uploads local reading history. It reads stored HistoryEntity records through X1_2.x with
 * ResultMapper and converts each to a HistoryBody.History of comic id, series hash and progress.
 * It sends them in one HistoryBody via HistorySyncCollector, and UploadTimestampCollector handles
 * the result.
 */
package app.sync

import app.feed.ResultMapper
import app.history.HistoryEntity
import app.network.HistorySyncCollector
import com.g2.app.data.model.HistoryBody
import com.g2.app.domain.RecordUploadWorker
import com.google.android.gms.internal.measurement.X1_2
import kotlinx.coroutines.flow.flow
import work.Preconditions

suspend fun uploadHistoryJob(worker: RecordUploadWorker) {
    val dao = worker.historyRepo.get()
    val db = dao.database
    val records: List<HistoryEntity> = X1_2.x(ResultMapper(11), db.context, true, false) as List<HistoryEntity>
    val list = arrayListOf<HistoryBody.History>()
    for (record in records) {
        list.add(HistoryBody.History(record.comicId, record.seriesHash, record.progress))
    }
    // An empty list calls Preconditions.fail().
    if (list.isEmpty()) {
        Preconditions.fail()
    }

    val repo = worker.comicRepo.get()
    flow(HistorySyncCollector(repo, HistoryBody(list), null))
        .collect(UploadTimestampCollector)
}
