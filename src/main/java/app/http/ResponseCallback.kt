package app.http

import java.lang.reflect.Method
import kotlin.reflect.KClass

/** Told how a call ended: with a failure, or with the response received. */
interface ResponseCallback {
    fun failWith(call: Continuation, error: Throwable)

    fun completeResponse(call: Continuation, response: retrofit2.Response<*>)
}

/** A call in flight: the request it sends. */
interface Continuation {
    fun request(): CallRequest
}

/** A sent request's tags, by tag class (the service invocation that made it among them). */
class CallRequest(@JvmField val tags: Map<KClass<*>, Any>)

/** The service interface and method whose invocation made a request. */
class ServiceInvocation(@JvmField val service: Class<*>, @JvmField val method: Method)
