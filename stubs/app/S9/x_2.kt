// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package S9

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Coroutine builders (kotlinx's launch under its shrunk name). */
object x_2 {
    /**
     * launch with defaults: a null [context] is the scope's own, a null [start] is DEFAULT;
     * [block] is a suspending (CoroutineScope) -> Any? function.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}
