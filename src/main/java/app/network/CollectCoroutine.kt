/*
 * Runs fetchItems on the IO dispatcher inside a flow and forwards each value it emits to
 * collector; an exception thrown upstream ends the flow without an error.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun RemoteDataRepository.collectItems(
    collector: FlowCollector<Any>
) {
    flow<Any> {
        fetchItems(gson, cryptUtils, this@collectItems)
    }.catch { }
        .flowOn(Dispatchers.IO)
        .collect { collector.emit(it) }
}
