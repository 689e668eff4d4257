// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context blocking I/O runs in. */
object IoScheduler {
    @JvmField val instance: CoroutineContext = Dispatchers.IO
}
