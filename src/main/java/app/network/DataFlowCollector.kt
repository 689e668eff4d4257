/*
 * Runs doRequest with the client's cryptUtils and gson on Dispatchers.IO and re-emits each of its
 * values to this collector; an exception from the request ends the flow without being rethrown.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

public suspend fun FlowCollector<Any>.collectData(
    limit: Int,
    client: ApiClient,
    endpoint: String,
    acceptLang: String
) {
    val decryptor = client.cryptUtils
    val gson = client.gson
    flow<Any> { doRequest(limit, client, decryptor, gson, endpoint, acceptLang) }
        .catch { }
        .flowOn(Dispatchers.IO)
        .collect { emit(it) }
}
