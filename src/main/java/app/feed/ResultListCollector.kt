/*
 * Turns a history list response into UI items: each success maps raw entries to entities and then
 * to items, inserts ads from the view model's summary starting at position 0, and appends the
 * result; any other response becomes a response dialog sent to scope.d.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.sync.DataType
import app.data.model.ComicMapper
import com.g2.app.data.model.ErrorResp
import app.data.model.HomeResp
import app.data.model.ListDataResp
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * [SuccessResult] = [ListDataResp<HomeResp.Data>]
 * */
internal class ResultListCollector(
    private val repository: HistoryViewModel,
    private val scope: y_2,
) : FlowCollector<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> {

    override suspend fun emit(value: NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>) {
        when (value) {
            is SuccessResult -> {
                // The three data levels unwrap the response, the list wrapper and the entry list;
                // an empty list still goes through ad insertion.
                value.data.data.data.map { data ->
                    val entity = ComicMapper.toEntity(data)
                    ComicMapper.toItem(entity)
                }.also { list ->
                    repository.loadSummary().also {
                        val adCollection = DataType.insertAdsWithPosition(list, it, 0).first
                        repository.appendAdsAndHeader(adCollection)
                    }
                }
            }
            else -> {
                val error = value as NetworkResponse.Error<ListDataResp<HomeResp.Data>, ErrorResp>
                (scope.d as (Any?) -> Unit).invoke(
                    repository.buildResponseDialog(error)
                )
            }
        }
    }
}
