package v0

/** Any element a pool can hold. */
typealias Item = Any
