package net.elrarix

internal data class ServerError(
    val body: Any?,
    val code: Int
) : NetworkFailure {
    /**
     * value exposes the response body, which may be null.
     */
    override val value: Any? = body
}
