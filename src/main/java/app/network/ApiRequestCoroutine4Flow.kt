package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow of one requestFlow call (the animat search for [keywords] in [order], page [pages]):
 * each collection runs the request again and emits its result to the collector.
 */
class ApiRequestCoroutine4(
    private val pages: Int,
    private val apiClient: ApiClient,
    private val decryptor: AdCrypto,
    private val gson: Gson,
    private val keywords: String,
    private val order: String
) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        collector.requestFlow(gson, decryptor, apiClient, keywords, order, pages)
    }
}
