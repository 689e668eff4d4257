package net.elrarix

/** HTTP 496: the server rejected the request; [error] is its parsed error body. */
data class ParseErrorResult(@JvmField val error: Any?) : NetworkFailure {
    override val value: Any? get() = error
}
