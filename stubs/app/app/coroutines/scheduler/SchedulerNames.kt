// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.coroutines.scheduler

/** The dispatcher for blocking I/O. */
object IoDispatcher {
    @JvmField val INSTANCE: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
