/*
 * Base continuation that holds a coroutine context, taken from the completion's context or passed
 * in directly, and caches an intercepted continuation. Releasing hands that cached continuation
 * back to the context's interceptor, then replaces it with x9.b_2.a.
 */
package app.coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

abstract class ContinuationImpl : x9.a_2 {
    constructor(completion: Continuation<Any?>?) : super(completion) {
        _context = completion?.context
    }

    constructor(completion: Continuation<Any?>?, context: CoroutineContext?) :
            super(completion) {
        this._context = context
    }

    override val context: CoroutineContext
        get() = _context!!

    @Transient
    var intercepted: Continuation<Any?>? = null

    // Releases the intercepted continuation and marks it as completed
    override fun i() {
        val intercepted = intercepted
        if (intercepted != null && intercepted !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = x9.b_2.a
    }

    val _context: CoroutineContext?
}
