package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts coroutines from compiled suspend lambdas (at run time a Function2 of receiver and continuation). */
object CoroutineLauncher {
    /**
     * Launches [block] in [scope]. Bit 1 of [defaults] means "no [context]" (the scope's own),
     * bit 2 means "default [start]".
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Any,
        defaults: Int,
    ): Job {
        val usedContext = if (defaults and 1 != 0) EmptyCoroutineContext else context!!
        val usedStart = if (defaults and 2 != 0) CoroutineStart.DEFAULT else start!!
        @Suppress("UNCHECKED_CAST")
        return scope.launch(usedContext, usedStart, block as suspend CoroutineScope.() -> Unit)
    }
}
