package app.network

import kotlinx.coroutines.flow.FlowCollector

/** Hands every result of an upstream request flow on, in order, to the caller's collector. */
class CollectAdapter(private val downstream: FlowCollector<*>) : FlowCollector<Any> {
    /** [kind] names the flow whose results this adapter hands on; it changes nothing. */
    constructor(downstream: FlowCollector<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : this(downstream)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any) {
        (downstream as FlowCollector<Any>).emit(value)
    }
}
