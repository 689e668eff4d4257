package app.exchange

import java.util.ArrayDeque

/** An established connection a finder hands back. */
interface ResponseResult

/**
 * The route planner of a call: k is the call, n() gives the next connect plan, o holds plans
 * deferred to be tried first, and d(failedConnection) tells whether any route is left to try.
 */
interface CallHandle {
    val k: okhttp3.Call
    fun n(): RoutePlan
    val o: ArrayDeque<RoutePlan>
    fun d(failedConnection: ResponseResult?): Boolean
}

/** One attempt to connect: ready when already connected; connects its transport, then its secure layer. */
interface RoutePlan {
    fun isReady(): Boolean
    fun connectTransport(): ConnectResult
    fun connectSecure(): ConnectResult
    fun toConnection(): ResponseResult
}

/** The outcome of a connect step: a plan to try next instead, or the failure (both null on success). */
class ConnectResult(val plan: RoutePlan, val nextStep: RoutePlan?, val failure: Throwable?)

/** Finds a connection for a call through its route planner. */
interface ConnectionFinder {
    fun createAndStart(): ResponseResult
    fun getCall(): CallHandle
}
