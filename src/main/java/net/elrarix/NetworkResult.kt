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

        // The same results under the names apiRequestCoroutine3 (app/network/ApiRequestCoroutine3.kt) emits them by.
        fun SuccessResult(data: Any?): NetworkResult = net.elrarix.SuccessResult(data)
        fun ErrorPayloadResult(error: Any?): NetworkResult = ParseErrorResult(error)
        fun ErrorResult(error: Any?): NetworkResult = ServerErrorResult(error)
        fun ApiErrorResult(code: Int, error: Any?): NetworkResult = net.elrarix.ServerError(code, error)
        fun TimeoutResult(e: SocketTimeoutException): NetworkResult = net.elrarix.TimeoutError(e)
        fun IoErrorResult(e: IOException): NetworkResult = NetworkError(e)
        fun UnknownErrorResult(t: Throwable): NetworkResult = net.elrarix.UnknownError(t)
    }
}
