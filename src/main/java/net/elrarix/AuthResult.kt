package net.elrarix

/** The result an API request flow emits (a [NetworkResult]); [T] names the response body it carries on success. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias AuthResult<T> = NetworkResult
