package net.elrarix

import java.io.IOException
import java.net.SocketTimeoutException

/** Outcome of one API call as emitted by the repositories' flows: a [SuccessResult] or a [NetworkFailure]. */
sealed interface NetworkResult {
    /**
     * The results under the names the autocomplete request (app/network/ErrorMappingRequest.kt) builds them by,
     * mapped as the other requests map them (HistorySyncCollector): 496 a parse error, 497-499 a server error
     * result, other codes a ServerError.
     */
    companion object {
        fun Success(data: Any?): NetworkResult = SuccessResult(data)
        fun Status496Error(error: Any?): NetworkResult = ParseErrorResult(error)
        fun Status497To499Error(error: Any?): NetworkResult = ServerErrorResult(error)
        fun ServerError(code: Int, error: Any?): NetworkResult = net.elrarix.ServerError(code, error)
        fun TimeoutError(e: SocketTimeoutException): NetworkResult = net.elrarix.TimeoutError(e)
        fun NetworkFailure(e: IOException): NetworkResult = NetworkError(e)
        fun UnknownError(t: Throwable): NetworkResult = net.elrarix.UnknownError(t)
    }
}
