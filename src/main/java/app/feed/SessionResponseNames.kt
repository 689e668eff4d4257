package app.feed

import com.g2.app.data.model.SuccessResp
import net.elrarix.SuccessResult

/*
 * The names SessionResponseCollector (the send-code result of the sign-up page) uses: the typed
 * forms of the repositories' results (whose types carry no body types) and the body of a success.
 */

/** A call's outcome, typed by its success body [S] and error body [E]. */
typealias TypedNetworkResult<S, E> = net.elrarix.NetworkResult

/** A call that failed with an HTTP error status. */
internal typealias TypedServerError<S, E> = net.elrarix.ServerError

/** A failed call. */
typealias TypedNetworkFailure<S, E> = net.elrarix.NetworkFailure

/** A successful call, whatever its body. */
typealias AnySuccessResult = SuccessResult<*>

/** The body of a successful code request. */
internal val SuccessResult<*>.response: SuccessResp
    get() = data as SuccessResp
