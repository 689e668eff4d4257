package app.network

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every value to [downstream] unchanged. [kind] names the call site the collector was made
 * for; every site forwards the same way.
 */
class ForwardingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val kind: Int = 0
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(value)
    }
}
