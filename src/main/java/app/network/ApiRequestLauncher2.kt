package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class ApiRequestLauncher2(
    private val apiService: ApiService,
    private val cacheKey: String,
    private val forceRefresh: Boolean?
) {

    suspend fun launch(flowCollector: FlowCollector<Any?>) {
        // A failed request arrives as its error result; an exception that still escapes is swallowed.
        // The request runs on the IO dispatcher, while the emit below runs in the caller's context.
        val flow = flow<Any?> {
            ApiRequestCoroutine5(
                gson = apiService.gson,
                adCrypto = apiService.cryptUtils,
                apiService = apiService,
                cacheKey = cacheKey,
                forceRefresh = forceRefresh
            ).collectInto(this)
        }.catch { }.flowOn(Dispatchers.IO)
        flow.collect { flowCollector.emit(it) }
    }
}
