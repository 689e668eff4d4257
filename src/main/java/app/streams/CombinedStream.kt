package app.streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/**
 * The latest values of [flows] combined into one (kind 2: true while any of them emits true,
 * i.e. while any constraint is not met; no flows gives a single false).
 */
class CombinedStream(private val kind: Int, private val flows: Array<Flow<Any?>>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        val combined: Flow<Any?> =
            if (flows.isEmpty()) flowOf(false)
            else combine(*flows) { values -> values.any { it == true } }
        combined.collect(collector)
    }
}
