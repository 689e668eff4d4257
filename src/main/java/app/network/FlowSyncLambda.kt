/*
 * Wraps a sync request in a suspend lambda that takes a collector. invoke builds a cold flow from
 * SyncRequestBlock, using the repository's gson and service plus the request fields. Upstream
 * failures go to SyncFailureHandler, and each result is re-emitted into the caller's collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.elrarix.AuthResult as NetworkResult

class FlowSyncLambda(
    val repository: SyncRepository,
    val requestId: String,
    val userId: Int,
    val channel: String,
    val kind: Int,
) : suspend (FlowCollector<NetworkResult<*>>) -> Unit {

    override suspend fun invoke(downstream: FlowCollector<NetworkResult<*>>) {
        // Runs the request on the IO dispatcher and hands its results downstream.
        flow<NetworkResult<*>>(
            SyncRequestBlock(
                repository.gson,
                repository.service,
                repository,
                requestId,
                userId,
                channel,
                kind,
            ),
        )
            .catch(SyncFailureHandler())
            .flowOn(Dispatchers.IO)
            .collect(
                object : FlowCollector<NetworkResult<*>> {
                    // This forwarding sits after flowOn, so the downstream collector receives
                    // values in the caller's context. An exception thrown here is not seen by
                    // catch, which handles only upstream failures.
                    override suspend fun emit(value: NetworkResult<*>) {
                        downstream.emit(value)
                    }
                },
            )
    }
}
