// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package schedulers

import kotlin.coroutines.CoroutineContext

/** kotlinx.coroutines' dispatchers under the names the screens read. */
object DispatcherConstants {
    /** The pool for blocking I/O (Dispatchers.IO). */
    @JvmStatic
    val io: CoroutineContext
        get() = kotlinx.coroutines.Dispatchers.IO
}
