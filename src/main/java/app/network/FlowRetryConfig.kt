package app.network

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The retry rule BatchSendJob hands to RetryingFlow, as (collector, cause, attempt) -> retry?.
 * [arity] is the lambda's parameter count and [completion] its unused continuation slot; [kind]
 * picks the rule. Kind 16 (BatchSendJob): retry an I/O failure, at most 3 times.
 */
class FlowRetryConfig(
    private val arity: Int,
    private val completion: Continuation<Any?>?,
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable, attempt: Long): Boolean =
        when (kind) {
            16 -> cause is IOException && attempt < 3
            else -> throw IllegalStateException("FlowRetryConfig: unknown kind $kind")
        }
}
