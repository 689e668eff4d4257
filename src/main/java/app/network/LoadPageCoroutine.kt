/*
 * Fetches one page through handleResponse on Dispatchers.IO and re-emits the result wrapper it
 * produces to this collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

internal suspend fun FlowCollector<Any?>.loadPage(apiClient: ApiRepository, pageNumber: Int) {
    val cryptUtils = apiClient.cryptUtils
    val gson = apiClient.gson
    // Only handleResponse runs on the IO dispatcher; re-emission happens in the caller's context.
    flow<Any?> { handleResponse(gson, cryptUtils, apiClient, pageNumber) }.onCompletion { }.flowOn(Dispatchers.IO).collect { emit(it) }
}
