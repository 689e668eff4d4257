// catchImpl and AbortFlowException are internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.network

import androidx.slidingpanelayout.widget.c_2
import app.feed.SuspendDispatcher
import app.paging.ChannelScope
import app.request.RequestKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catchImpl
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Wraps an upstream flow and picks its collect behaviour by kind, reading resources as a different
 * type for each kind. Any kind outside 0 to 4 falls to the RequestKeys branch. A resources value
 * of the wrong type fails with ClassCastException at collect time.
 */
internal class RetryingFlowCollector : Flow<Any?> {
    val upstream: Flow<Any?>
    val resources: Any?
    val kind: Int

    constructor(upstream: Flow<Any?>, resources: Any?, kind: Int) {
        this.upstream = upstream
        this.resources = resources
        this.kind = kind
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> {
                val request = (resources as ApiRequest)
                upstream.collect(SuspendDispatcher(collector, request, 4))
            }
            1 -> {
                val client = (resources as ApiClient)
                upstream.collect(SuspendDispatcher(collector, client, 5))
            }
            2 -> {
                // Re-collects the upstream for as long as the predicate accepts the failure.
                var attempt: Long = 0
                // catchImpl collects upstream into collector and returns the upstream's exception,
                // or null on normal completion; exceptions thrown by the collector itself are
                // rethrown, not returned.
                var error = (upstream as Flow<Any?>).catchImpl(collector)
                while (true) {
                    if (error == null) return
                    val predicate = (resources as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean)
                    // attempt starts at 0, so the first failure is judged with 0 and the second
                    // with 1; a false answer rethrows the latest error.
                    if (!predicate(collector, error, attempt)) throw error
                    attempt++
                    error = (upstream as Flow<Any?>).catchImpl(collector)
                }
            }
            3 -> {
                val scope = (resources as ChannelScope)
                val takeCollector = SuspendDispatcher(scope, collector, 6)
                try {
                    // The same takeCollector instance must be passed here, because the catch below
                    // compares the abort's owner against it by identity.
                    upstream.collect(takeCollector)
                } catch (e: AbortFlowException) {
                    // Only an abort raised by this collector ends the collection quietly.
                    if (e.owner !== takeCollector) throw e
                }
            }
            4 -> {
                val block = (resources as c_2)
                upstream.collect(SuspendDispatcher(collector, block, 9))
            }
            else -> {
                upstream.collect(PageRequestTrigger(collector, (resources as RequestKeys)))
            }
        }
    }

}
