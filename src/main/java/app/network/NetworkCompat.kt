package app.network

import app.data.model.ComicDomain
import app.data.model.HomeResp
import app.data.model.ListDataResp
import net.elrarix.NetworkError
import net.elrarix.ServerError
import net.elrarix.TimeoutError
import net.elrarix.UnknownError

// Names this package's callers use for members that exist under other names.

/** A page of comic list items. */
typealias ComicListResp = ListDataResp<HomeResp.Data>

/** An animat summary response (one video's details). */
typealias VideoSummaryResp = app.data.model.SummaryResp<app.data.model.VideoSummary>

/** An animat list page. */
typealias VideoListResp = ListDataResp<app.data.model.MediaData>

/** The comic API service a holder wraps. */
val ServiceHolder.comicApi: app.api.ComicApi get() = target as app.api.ComicApi

/** The API service a holder wraps. */
val ServiceHolder.api: Any get() = target

/** The API service a holder wraps. */
val ServiceHolder.service: Any get() = target

fun ComicDomain.getTsUrl(): String = tsUrl

fun ComicDomain.getChain(): String = chain

internal val ServerError.httpStatus: Int get() = code

internal val ServerError.error: Any? get() = body

internal val NetworkError.exception: java.io.IOException get() = error

internal val TimeoutError.exception: java.net.SocketTimeoutException get() = error

internal val UnknownError.throwable: Throwable get() = error

/** Same as [app.ads2.AdCrypto.decryptWithDerivedKey]: [passphrase] is the response's X-Response-Length value. */
fun app.ads2.AdCrypto.decrypt(input: String, passphrase: String): String = decryptWithDerivedKey(input, passphrase)

/** Same as [app.ads2.AdCrypto.decryptWithDerivedKey]: [passphrase] is the response's X-Response-Length value. */
fun app.ads2.AdCrypto.decryptPayload(input: String, passphrase: String): String = decryptWithDerivedKey(input, passphrase)

/** The stored access token as an Authorization header value ("Bearer ..."). */
fun app.ads2.AdRepository.token(): String = bearerToken()

/** The API service a holder wraps, as the interface [T] the caller needs. */
inline fun <reified T> ServiceHolder.getTarget(): T = target as T
