// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** kotlinx.coroutines' launch with its defaults passed as nulls ([mask] marks the defaulted arguments). */
object CoroutinesKt {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}

/** kotlinx.coroutines' dispatchers under the names the screens read. */
object CoroutineDispatchers {
    /** The shared pool for CPU work (Dispatchers.Default). */
    @JvmStatic
    val defaultScheduler: CoroutineContext
        get() = kotlinx.coroutines.Dispatchers.Default
}
