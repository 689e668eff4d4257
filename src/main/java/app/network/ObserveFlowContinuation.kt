package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the page request on the IO dispatcher and re-emits its results.
 */
suspend fun FlowCollector<Any?>.observeFlow(
    repository: ContentRepository,
    page: Int,
    type: Int
) {
    val decoder = repository.decoder
    val gson = repository.gson
    // The request and its error handler run on IO, while the re-emit stays in the collector's
    // context. Request errors go to onPageRequestError.
    flow<Any?> { fetchPageRequest(gson, decoder, repository, page, type) }
        .catch { onPageRequestError(it) }
        .flowOn(Dispatchers.IO)
        .collect { emit(it) }
}
