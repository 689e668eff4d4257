/*
 * Wraps an IOException as a NetworkFailure, and its value is always null.
 */
package net.elrarix

import java.io.IOException

internal data class NetworkError(
    val error: IOException,
) : NetworkFailure {
    override val value: IOException? = null
}
