package net.elrarix

/** Outcome of one API call as emitted by the repositories' flows: a [SuccessResult] or a [NetworkFailure]. */
sealed interface NetworkResult
