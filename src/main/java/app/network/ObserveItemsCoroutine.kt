/*
 * Runs HistoryFetch for index i on Dispatchers.IO, reusing the repository's Gson and crypto
 * helper, and re-emits each value to this collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

internal suspend fun FlowCollector<Any?>.observeItems(flowRemoteDataRepository: RemoteDataRepository, i: Int) {
    val cryptUtils = flowRemoteDataRepository.cryptUtils
    val gson = flowRemoteDataRepository.gson
    // Emission back to the caller stays outside the IO dispatcher.
    flow<Any?> { HistoryFetch(gson, cryptUtils, flowRemoteDataRepository, i) }.onCompletion { }.flowOn(Dispatchers.IO).collect { emit(it) }
}
