package app.network

import java.io.IOException
import java.net.SocketTimeoutException

/**
 * The outcome of one typed request (safeApiCall of the read-report call): the parsed body of type
 * [T] on success, otherwise the failure by kind. [error] holds the parsed error body (usually an
 * ErrorResp), or null when the server sent none.
 */
sealed class ApiResult<out T> {
    /** A 2xx answer with its parsed (and decrypted) body. */
    data class Success<out T>(val data: T) : ApiResult<T>()

    /** HTTP 496. */
    data class ParseError(val error: Any?) : ApiResult<Nothing>()

    /** HTTP 497..499. */
    data class ServerError(val error: Any?) : ApiResult<Nothing>()

    /** Any other failing status, or an answer that could not be read, with its HTTP [code]. */
    data class Error(val code: Int, val error: Any?) : ApiResult<Nothing>()

    /** The request timed out. */
    data class TimeoutError(val exception: SocketTimeoutException) : ApiResult<Nothing>()

    /** The request failed on the network. */
    data class NetworkError(val exception: IOException) : ApiResult<Nothing>()

    /** Any other failure. */
    data class UnknownError(val throwable: Throwable) : ApiResult<Nothing>()
}
