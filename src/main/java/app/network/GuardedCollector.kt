package app.network

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector FlowCollectorAdapter puts between a shared flow and a screen's collector: every value
 * the flow emits is handed on to [downstream]. [kind] is the adapter's mode (9 to 17, one per screen).
 */
class GuardedCollector<T>(private val downstream: FlowCollector<T>, val kind: Int) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(value)
    }
}
