package app.network

import com.g2.app.data.model.ErrorResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the launch's reading-progress flow: GET /v1/comic/history (first page), emitting
 * one result (see HistoryFetch).
 */
class ReaderStateRequest(
    private val repository: RemoteDataRepository
) : suspend (FlowCollector<NetworkResponse<*, ErrorResp>>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<NetworkResponse<*, ErrorResp>>) {
        (collector as FlowCollector<Any>).HistoryFetch(repository.gson, repository.cryptUtils, repository, 1)
    }
}
