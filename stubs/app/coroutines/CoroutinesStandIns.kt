// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The shared dispatchers. */
object DispatcherRegistry {
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
}

/** Coroutine builders called from compiled (continuation-passing) code. */
object CoroutineBuilders {
    /**
     * Runs [block] in [context] for the caller's [completion]: returns the result, or
     * COROUTINE_SUSPENDED when it suspended (then [completion] gets the result).
     */
    @JvmStatic
    fun runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, completion: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { withContext(context, block) }
        return call.startCoroutineUninterceptedOrReturn(completion)
    }
}
