/*
 * Runs callPage with the page index, page size and sort key on Dispatchers.IO and re-emits each
 * value to this collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

internal suspend fun FlowCollector<Any?>.observeCache(flowRemoteDataRepository: RemoteDataRepository, i: Int, perPage: Int, sort: String) {
    val cryptUtils = flowRemoteDataRepository.cryptUtils
    val gson = flowRemoteDataRepository.gson
    // flowOn moves only callPage to IO; this collector receives values in its own context.
    flow<Any?> { callPage(gson, cryptUtils, flowRemoteDataRepository, i, perPage, sort) }.onCompletion { }.flowOn(Dispatchers.IO).collect { emit(it) }
}
