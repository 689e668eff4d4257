/*
 * Runs an ApiRequest built from the service's gson and cryptoHelper, plus this loader's name,
 * retries and suffix, as a flow on the IO dispatcher, forwarding each value to the caller's
 * collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal class DataLoader(
    private val source: DataService,
    private val name: String,
    private val retries: Int,
    private val suffix: String
) {
    suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
        val cryptoHelper = source.cryptoHelper
        val gson = source.gson
        val request = ApiRequest(gson, cryptoHelper, null, source, name, retries, suffix)
        val flow = kotlinx.coroutines.flow.flow(request)
        val handler = LoadErrorHandler(17)
        val guarded = flow.catch { error -> handler.invoke(this, error) }
        // Only the upstream steps (the request and the catch) move to IO; the collect below stays
        // in the caller's context.
        val collected = guarded.flowOn(Dispatchers.IO)
        collected.collect { value -> collector.emit(value) }
    }
}
