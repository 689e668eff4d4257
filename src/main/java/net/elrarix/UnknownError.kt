/*
 * Wraps any Throwable as a NetworkFailure, and its value is always null.
 */
package net.elrarix

internal data class UnknownError(
    val error: Throwable
) : NetworkFailure {
    override val value: Throwable? = null
}
