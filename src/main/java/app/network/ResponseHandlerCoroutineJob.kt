package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/** The request body BatchSendJob runs: deletes the favourites named by [key] and emits the result. */
class ResponseHandlerCoroutine(
    private val gson: Gson,
    private val cipher: AdCrypto,
    private val repository: ApiRepository,
    private val key: String
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.handleResponse<Any>(gson, cipher, repository, key)
    }
}
