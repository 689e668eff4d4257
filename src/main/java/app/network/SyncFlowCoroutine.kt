/*
 * Runs flowRequest with the given JSON object on Dispatchers.IO and re-emits each DataWrapper<T>
 * unchanged to the caller; T is reified for flowRequest.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

internal suspend inline fun <reified T : Any> FlowCollector<DataWrapper<T>>.syncFlowCoroutine(
    apiService: ApiService,
    progressSender: kotlinx.serialization.json.JsonObject
) {
    flowRequest<T>(apiService.gson, apiService.cryptUtils, apiService, progressSender)
        .onCompletion { }
        .flowOn(Dispatchers.IO)
        .collect { emit(it) }
}
