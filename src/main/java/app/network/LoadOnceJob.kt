/*
 * Runs one ApiRequestCoroutine3 flow built from the request's gson, cryptUtils and the stored
 * endpoint number, catches its failures with FlowErrorHandler, and forwards its values into the
 * caller's collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class LoadOnceJob {
    val loader: ApiRequest
    val endpoint: Int

    constructor(tease: ApiRequest, weekNumber: Int) {
        this.loader = tease
        this.endpoint = weekNumber
    }

    suspend fun load(collector: FlowCollector<Any?>) {
        val requester = loader
        val apiRequest = flow(
            ApiRequestCoroutine3(requester.gson, requester.cryptUtils, null, requester, endpoint
            ))
        // The catch sits before flowOn, so both the request and its error handling run on
        // Dispatchers.IO.
        val contentFlow = apiRequest.catch(FlowErrorHandler(3, null, 20)).flowOn(Dispatchers.IO)
        contentFlow.collect(ForwardingCollector(collector, 13))
    }
}
