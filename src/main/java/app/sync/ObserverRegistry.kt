package app.sync

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Observers of a shared source: once the first observer is active, [start] is launched once
 * (guarded by [started]) on [host]'s scope with [launchContext].
 */
interface ObserverRegistry {
    val activeCount: Int
    val started: AtomicBoolean
    val host: Host
    val launchContext: CoroutineContext

    /** Starts feeding the observers; runs in the launched coroutine. */
    suspend fun start()

    /** What the registry runs in. */
    interface Host {
        fun scope(): CoroutineScope
    }
}
