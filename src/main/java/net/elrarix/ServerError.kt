package net.elrarix

internal data class ServerError(
    val body: Any?,
    val code: Int
) : NetworkFailure, com.g2.app.data.remote.NetworkResponse.ApiError<Nothing, Any?> {
    /** Callers pass the HTTP status first: ServerError(code, body). */
    constructor(code: Int, body: Any?) : this(body, code)

    /**
     * value exposes the response body, which may be null.
     */
    override val value: Any? = body
}
