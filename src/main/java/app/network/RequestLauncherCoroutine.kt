package app.network

import app.model.SameLikeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import net.elrarix.ResultWrapper

suspend fun FlowCollector<Any>.requestLauncherCoroutine(
    apiRequest: ApiRequest,
    ts: Int
) {
    // The request runs on Dispatchers.IO, and each ResultWrapper is re-emitted unchanged in the
    // caller's context.
    flow<ResultWrapper<SameLikeResponse>> {
        requestWithErrorMapping<SameLikeResponse>(apiRequest.gson, apiRequest.cryptUtils, apiRequest, ts)
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)
        .collect {
            emit(it)
        }
}
