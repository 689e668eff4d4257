package app.network

import kotlinx.coroutines.flow.FlowCollector

/** Hands every result of an upstream request flow on, in order, to the caller's collector. */
class CollectAdapter(private val downstream: FlowCollector<*>) : FlowCollector<Any> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        (downstream as FlowCollector<Any>).emit(value)
    }
}
