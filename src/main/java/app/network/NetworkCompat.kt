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

/** The API service a holder wraps. */
val ServiceHolder.service: Any get() = target

fun ComicDomain.getTsUrl(): String = tsUrl

fun ComicDomain.getChain(): String = chain

internal val ServerError.httpStatus: Int get() = code

internal val ServerError.error: Any? get() = body

internal val NetworkError.exception: java.io.IOException get() = error

internal val TimeoutError.exception: java.net.SocketTimeoutException get() = error

internal val UnknownError.throwable: Throwable get() = error
