/*
 * Runs PageFetchCoroutine on Dispatchers.IO inside a flow and forwards its results to the caller
 * through CollectAdapter. The empty catch drops upstream exceptions, so the caller receives only
 * results emitted before a failure.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PageFetchFlow(
    private val request: ApiRequest,
    private val page: Int
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val crypto = request.cryptUtils
        val gson = request.gson
        flow<Any> {
            PageFetchCoroutine(gson, crypto, request, page).invoke(this)
        }
            .catch { }
            .flowOn(Dispatchers.IO)
            .collect(CollectAdapter(collector))
    }
}
