/*
 * Resumes a wrapped continuation through a dispatcher when the dispatcher asks for a thread hop,
 * and directly on the caller's thread otherwise.
 */
package X9

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** A continuation resumed through [dispatcher] (kotlinx's DispatchedContinuation, R8 name). */
class f_2(private val dispatcher: CoroutineDispatcher, private val continuation: Continuation<Any?>) : v9.c_2<Any?> {
    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<Any?>) {
        // Resuming directly avoids a queued task when the dispatcher allows running in place.
        if (dispatcher.isDispatchNeeded(context)) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }
}
