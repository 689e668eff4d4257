/*
 * Reads a session as a flow from an ErrorMappingRequest built with the client's gson and
 * cryptoHelper and the session id, running it on IO and re-emitting each value to the caller.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SessionLoader(
    private val client: ApiClient,
    private val sessionId: String
) {
    suspend fun invokeSuspend(collector: FlowCollector<Any?>) {
        val cryptoHelper = client.cryptoHelper
        val gson = client.gson
        val mapper = ErrorMappingRequest(gson, cryptoHelper, null, client, sessionId)
        val source = flow(mapper)
        // Case 7 selects the formatted-error branch of SessionReadErrorHandler.
        val handler = SessionReadErrorHandler(7)
        val guarded = source.catch { error -> handler.invoke(this, error) }
        val collected = guarded.flowOn(Dispatchers.IO)
        collected.collect { value -> collector.emit(value) }
    }
}
