package com.g2.app.data.remote

/**
 * Typed view of an API call's outcome: [S] is the success body, [E] the error body. The values the
 * repositories emit are the net.elrarix results, which implement [Success] (SuccessResult) and
 * [Error] (every NetworkFailure).
 */
interface NetworkResponse<out S, out E> {
    /** The call succeeded with [data]. */
    interface Success<out S, out E> : NetworkResponse<S, E> {
        val data: S
    }

    /** The call failed; [value] is the parsed error body when the server sent one, else null. */
    interface Error<out S, out E> : NetworkResponse<S, E> {
        val value: Any?
    }

    /** A success (SuccessResult), as the plan list collector names it. */
    interface SuccessResult<out S, out E> : Success<S, E>

    /** A server error (net.elrarix.ServerError): an HTTP status ([code]) with its parsed error body. */
    interface ServerError<out S, out E> : Error<S, E>

    /** The same server error, as the account steps name it. */
    interface ApiError<out S, out E> : ServerError<S, E>
}
