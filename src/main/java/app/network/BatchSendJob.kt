/*
 * Builds a flow from a ResponseHandlerCoroutine fed the client's gson, cryptUtils, the client
 * itself and the items joined with ", " (["a","b"] becomes "a, b"), wraps it in a RetryingFlow,
 * runs it on Dispatchers.IO and forwards its emissions to the caller's collector.
 */
package app.network

import app.coroutines.FlowOps
import app.coroutines.LambdaFlow
import kotlinx.coroutines.flow.FlowCollector
import app.coroutines.RetryingFlow
import kotlinx.coroutines.Dispatchers

class BatchSendJob(private val items: List<String>, private val holder: ApiClient) {
    suspend operator fun invoke(scope: FlowCollector<Any?>) {

        val source = LambdaFlow(ResponseHandlerCoroutine(holder.gson, holder.cryptUtils, holder, items.joinToString(", ")))
        val retrying = RetryingFlow(source, FlowRetryConfig(3, null, 16))
        FlowOps.onContext(retrying, Dispatchers.IO)
            .collect(ForwardingCollector(scope, 7))
    }
}
