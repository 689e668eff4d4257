@file:Suppress("UNCHECKED_CAST")

package app.data

import app.data.model.HomeResp
import app.data.model.ListDataResp
import app.network.RemoteDataRepository
import app.network.SafeApiCall
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * The favourites page's request as a flow block: page [page] of the favourite comics of type [type]
 * (0 all, 1 other types, 2 Hanman) through [repository] (SafeApiCall, GET v1/comic/favorite), its
 * one result emitted to the collector.
 */
class HomeListFlowBlock(
    private val repository: RemoteDataRepository,
    private val type: Int,
    private val page: Int,
    completion: Any?,
) : suspend (FlowCollector<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>>) {
        SafeApiCall(collector as FlowCollector<Any>, repository.gson, repository.cryptUtils, repository, type, page)
    }
}
