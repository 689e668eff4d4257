/*
 * Builds a request flow from an ApiRequestHandler over the client's Gson and crypto helpers, runs
 * it on the IO dispatcher behind one SessionReadErrorHandler, wraps it in a FeedLoader, adds a
 * second handler and collects the result into a PageRequestTrigger bound to the receiving
 * collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class ApiFlowCollector(
    private val client: ApiClient,
    private val path: String
) {
    /**
     * Declared as an extension, so the `this` passed to PageRequestTrigger is the outer
     * FlowCollector and not this class.
     */
    suspend fun FlowCollector<Any?>.invokeSuspend() {
        val crypto = this@ApiFlowCollector.client.cryptUtils
        val gson = this@ApiFlowCollector.client.gson
        val sender = ApiRequestHandler(gson, crypto, null, this@ApiFlowCollector.client, this@ApiFlowCollector.path)

        // The request runs on the IO dispatcher; results are forwarded to this collector
        val requestFlow = flow(sender)
            .catch(SessionReadErrorHandler(3, null, 15))
            .flowOn(Dispatchers.IO)

        val context = FeedLoader(requestFlow, this@ApiFlowCollector.client, 1)

        val validatedFlow = context.catch(SessionReadErrorHandler(3, null, 14))

        validatedFlow.collect(PageRequestTrigger(this, 6))
    }
}
