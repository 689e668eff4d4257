/*
 * Wraps a socket timeout as a NetworkFailure, and its value is always null.
 */
package net.elrarix

import java.net.SocketTimeoutException

internal data class TimeoutError(
    val error: SocketTimeoutException
) : NetworkFailure {
    override val value: SocketTimeoutException? = null
}
