package net.elrarix

/** A request's result ([NetworkResult]), under the name the typed request steps give it with their body type. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ResultWrapper<T> = NetworkResult
