package app.network

import java.io.IOException
import java.net.SocketTimeoutException
import net.elrarix.NetworkFailure
import net.elrarix.NetworkResult

/**
 * The results ResponseHandlerCoroutine emits, under the names it builds them by; each is the
 * matching net.elrarix result.
 */
internal object ResultWrapper {
    fun <T> SuccessResult(data: T): NetworkResult = net.elrarix.SuccessResult(data)

    /** Status 496. */
    fun ErrorPayloadResult(error: Any?): NetworkFailure = net.elrarix.ParseErrorResult(error)

    /** Status 497 to 499. */
    fun ParseErrorResult(error: Any?): NetworkFailure = net.elrarix.ServerErrorResult(error)

    fun ServerError(code: Int, error: Any?): NetworkFailure = net.elrarix.ServerError(code, error)

    /** The same, for callers that name the success type. */
    @JvmName("typedServerError")
    fun <T> ServerError(code: Int, error: Any?): NetworkFailure = net.elrarix.ServerError(code, error)

    fun TimeoutError(error: SocketTimeoutException): NetworkFailure = net.elrarix.TimeoutError(error)

    fun NetworkError(error: IOException): NetworkFailure = net.elrarix.NetworkError(error)

    fun UnknownError(error: Throwable): NetworkFailure = net.elrarix.UnknownError(error)
}
