package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/*
 * The steps PathFetchFlow runs.
 */

/**
 * The request by [path] and [page]: the comics page [page] of the end selection in the order
 * [path] ([ApiCallWorker]), its one result emitted to the collector.
 */
internal class PathFetchCoroutine(
    private val gson: Gson,
    private val crypto: AdCrypto,
    private val request: ApiRequest,
    private val page: Int,
    private val path: String
) {
    suspend operator fun invoke(collector: FlowCollector<Any>) {
        with(ApiCallWorker(gson, crypto, request, page, path)) { collector.collectResult() }
    }
}

/** Hands every result of the path request, failures with their error payload included, on to [downstream]. */
internal fun ErrorPayloadCollector(downstream: FlowCollector<Any>): FlowCollector<Any> = CollectAdapter(downstream)
