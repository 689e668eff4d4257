/*
 * Runs an AuthResultCollector built from the repository's gson and cryptoHelper as a flow on IO
 * and collects it through a RepositoryCollector that wraps the caller's collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

internal class SessionWriter(
    private val source: TokenRepository
) {
    suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
        val tokenFlow = source.cryptoHelper
        val gson = source.gson
        val request = AuthResultCollector(gson, tokenFlow, null, source)
        val flow = kotlinx.coroutines.flow.flow(request)
        // Case 0 falls in the formatted-error branch of SessionReadErrorHandler.
        val handler = SessionReadErrorHandler(0)
        val guarded = flow.catch { error -> handler.invoke(this, error) }
        val collected = guarded.flowOn(Dispatchers.IO)
        collected.collect(RepositoryCollector(FlowCollector { value -> collector.emit(value) }, source, 1))
    }
}
