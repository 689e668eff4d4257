package net.elrarix

/** A successful API call carrying the parsed (and decrypted) response body. */
data class SuccessResult<T>(override val data: T) : NetworkResult, com.g2.app.data.remote.NetworkResponse.SuccessResult<T, Nothing>
