/*
 * Runs PathFetchCoroutine, with an extra path argument, on Dispatchers.IO inside a flow and passes
 * its results to the caller through ErrorPayloadCollector. As in PageFetchFlow, the empty catch
 * silently discards any upstream exception.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class PathFetchFlow(
    private val request: ApiRequest,
    private val page: Int,
    private val path: String
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) {
        val crypto = request.cryptUtils
        val gson = request.gson
        flow<Any> {
            PathFetchCoroutine(gson, crypto, request, page, path).invoke(this)
        }
            .catch { }
            .flowOn(Dispatchers.IO)
            .collect(ErrorPayloadCollector(collector))
    }
}
