package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.UnknownError

/*
 * The names observeFlow (ObserveFlowContinuation.kt) is written with.
 */

/** The comic repository, whose favorites pages observeFlow requests. */
typealias ContentRepository = RemoteDataRepository

/** The repository's response decryptor. */
val RemoteDataRepository.decoder: AdCrypto get() = cryptUtils

/** The page request: favorites page [page] of [type] ([SafeApiCall]), its one result emitted here. */
internal suspend fun FlowCollector<Any?>.fetchPageRequest(
    gson: Gson,
    decoder: AdCrypto,
    repository: ContentRepository,
    page: Int,
    type: Int
) = SafeApiCall(this, gson, decoder, repository, type, page)

/** A failure of the page request is emitted as an [UnknownError] result in place of the page. */
internal suspend fun FlowCollector<Any?>.onPageRequestError(error: Throwable) = emit(UnknownError(error))
