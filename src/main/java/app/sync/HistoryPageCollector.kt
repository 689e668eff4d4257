package app.sync

import com.g2.app.data.model.HistoryBody
import com.g2.app.data.model.HistoryResp
import com.g2.app.domain.RecordDownloadWorker
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.SuccessResult

/**
 * Collects the result of fetching history page [page] and hands the page on to [downstream] as
 * (rows, more pages follow). A failed fetch hands on nothing, so the download stamp stays unset
 * and the download runs again on a later start. [index] and [worker] are the caller's position
 * and the worker the download runs in; they are kept with the collector but not read.
 */
class HistoryPageCollector(
    private val page: Int,
    private val downstream: FlowCollector<Pair<List<HistoryBody.History>, Boolean>>,
    val index: Int,
    val worker: RecordDownloadWorker
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is SuccessResult<*>) {
            val resp = value.data as HistoryResp? ?: return
            downstream.emit(resp.success.history to (page < resp.success.lastPage))
        }
    }
}
