package net.elrarix

/** HTTP 497..499: the server answered with an error body ([error], usually an ErrorResp). */
data class ServerErrorResult(@JvmField val error: Any?, @JvmField val code: Int = 0) : NetworkFailure {
    constructor(code: Int, error: Any?) : this(error, code)

    override val value: Any? get() = error
}
