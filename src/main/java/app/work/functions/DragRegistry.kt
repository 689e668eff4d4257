package app.work.functions

import java.util.concurrent.atomic.AtomicReference

/** The shared drag state ChannelConsumer checks: [holder] holds the current [DragStateHolder], [reset] starts a fresh one. */
object DragRegistry {
    @JvmField
    val lock = Any()

    @JvmField
    val holder = AtomicReference<Any?>(DragStateHolder())

    @JvmStatic
    fun reset() {
        synchronized(lock) { holder.set(DragStateHolder()) }
    }
}

/** One drag state: [target] is the job of the drag in progress (null when none). */
class DragStateHolder {
    @Volatile
    @JvmField
    var target: kotlinx.coroutines.Job? = null
}
