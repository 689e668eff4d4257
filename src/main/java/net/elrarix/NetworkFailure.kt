package net.elrarix

/**
 * A failed API call. [value] is the parsed error body for [ServerErrorResult], [ParseErrorResult] and
 * [ServerError]; the transport failures keep their exception in their own field and give null.
 */
sealed interface NetworkFailure : NetworkResult, com.g2.app.data.remote.NetworkResponse.Error<Nothing, Any?> {
    override val value: Any?
}
