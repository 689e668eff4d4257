/*
 * Runs flowRequest for one item on Dispatchers.IO and re-emits each DataWrapper of
 * VideoSummaryResp to the calling collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

suspend fun FlowCollector<DataWrapper<VideoSummaryResp>>.itemSyncCoroutine(
    itemRequest: ApiClient,
    itemId: Int
) {
    flowRequest<VideoSummaryResp>(itemRequest.gson, itemRequest.cryptUtils, itemRequest, itemId)
        .onCompletion { }
        .flowOn(Dispatchers.IO)
        .collect { emit(it) }
}
