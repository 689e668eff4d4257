/*
 * Builds a flow that runs safeApiCall with the repository's Gson and cryptUtils. The upstream runs
 * on Dispatchers.IO, and every value is re-emitted into the outer collector.
 */
package app.network

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

suspend fun FlowCollector<Any>.HistoryFlowCollector(repository: TokenRepository) {
    val api = repository.cryptUtils
    val gson: Gson = repository.gson
    val safeApiCall: suspend FlowCollector<Any>.() -> Unit = { safeApiCall(gson, api, repository) }

    val flow = flow(safeApiCall)
    val flowOperator = flow.onCompletion { }
    // flowOn moves only the upstream to IO, while collect and the outer emit stay in the caller's
    // context.
    flowOperator.flowOn(Dispatchers.IO)
        .collect { emit(it) }
}
