package app.flows

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The flow a request block builds (cold: each collection runs the block again). The values go to
 * the collector as the type it takes.
 */
class BlockFlow(private val block: suspend (FlowCollector<Any>) -> Unit) {
    @Suppress("UNCHECKED_CAST")
    suspend fun collect(collector: FlowCollector<*>) {
        flow(block).collect(collector as FlowCollector<Any>)
    }
}
