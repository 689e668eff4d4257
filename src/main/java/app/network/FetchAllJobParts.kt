package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.SuccessResult

/**
 * The ad-list request as a flow body: GET v1/advert/list through [owner]'s news API, emitting
 * its result. [continuation] is unused (the body starts fresh on each collection).
 */
class ApiCallContinuation4(
    private val gson: Gson,
    private val decoder: AdCrypto,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    private val owner: NetworkDependencies,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.apiCallContinuation4(gson, decoder, owner)
    }
}

/**
 * A request flow's catch step: a failure upstream ends the flow without a value, as the other
 * request flows of this package do. [arity] and [continuation] are the lambda's shape; [kind] the
 * call site.
 */
class FlowErrorHandler(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
    }
}

/**
 * The results of [upstream] once cached by [SyncCollector] of the same [kind] (0: the ad list goes
 * to ads.pb), each turned into whether it succeeded.
 */
class DependencyFlow(
    private val upstream: Flow<Any?>,
    private val owner: NetworkDependencies,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SyncCollector({ result -> collector.emit(result is SuccessResult<*>) }, owner, kind))
    }
}

/**
 * The last catch step of a cached request: a failure anywhere before it is reported downstream as
 * false ("could not be had"). [arity] and [continuation] are the lambda's shape; [kind] the call
 * site.
 */
class FallbackAction(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
    val kind: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        collector.emit(false)
    }
}
