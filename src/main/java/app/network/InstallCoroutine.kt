/*
 * Runs installRequest with the repository's Gson and crypto helper in a flow on Dispatchers.IO,
 * re-emitting each value it produces to this collector.
 */
package app.network

import com.g2.app.data.model.InstallBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

internal suspend fun FlowCollector<Any?>.install(flowTokenRepository: TokenRepository, installBody: InstallBody) {
    val cryptUtils = flowTokenRepository.cryptUtils
    val gson = flowTokenRepository.gson
    // flowOn moves only the upstream to IO, so emit(it) still runs in the caller's context.
    flow<Any?> { installRequest(gson, cryptUtils, flowTokenRepository, installBody) }.onCompletion { }.flowOn(Dispatchers.IO).collect { emit(it) }
}
