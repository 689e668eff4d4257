package app.queue

import java.util.concurrent.ConcurrentLinkedQueue

/** Thread-safe queues. */
object Queue {
    /** A queue that holds [item]. */
    @JvmStatic
    fun <T> wrap(item: T): java.util.Queue<T> = ConcurrentLinkedQueue<T>().apply { add(item) }
}
