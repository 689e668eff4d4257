// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/** kotlinx's withContext called from compiled (continuation-passing) code. */
object CoroutinesKt {
    /** Runs [block] in [context] for [completion]: the result, or COROUTINE_SUSPENDED. */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit, completion: Continuation<Any?>): Any? {
        val call: suspend () -> Any? = { withContext(context, block) }
        return call.startCoroutineUninterceptedOrReturn(completion)
    }

    /** kotlinx's launch with its defaults passed as nulls ([defaults] marks them); see CoroutineLauncher. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: kotlinx.coroutines.CoroutineStart?,
        block: Any,
        defaults: Int,
    ): kotlinx.coroutines.Job = CoroutineLauncher.launch(scope, context, start, block, defaults)
}

/** The shared dispatchers. */
object Dispatchers {
    @JvmField val defaultDispatcher: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
}
