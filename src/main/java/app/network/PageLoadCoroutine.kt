/*
 * Runs safeApiCall, imported as safeCall, with the request's gson, cryptUtils, limit and offset on
 * Dispatchers.IO, re-emitting its values here and dropping any upstream exception.
 */
package app.network

import app.network.safeApiCall as safeCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun FlowCollector<Any>.loadPage(request: ApiRequest, limit: Int, offset: Int) {
    val decryptor = request.cryptUtils
    val gson = request.gson
    flow<Any> { safeCall(gson, decryptor, request, limit, offset) }
        .catch { }
        .flowOn(Dispatchers.IO)
        .collect { emit(it) }
}
