package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow of one apiCallCoroutine5 request: each collection runs the request again and emits
 * its result to the collector.
 */
class ApiCallCoroutine5(
    private val gson: Gson,
    private val responseTransformer: AdCrypto,
    private val apiRequest: RemoteDataRepository,
    private val pageSize: Int,
    private val pageNumber: Int,
    private val endpoint: String
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        collector.apiCallCoroutine5(gson, responseTransformer, apiRequest, pageSize, pageNumber, endpoint)
    }
}
