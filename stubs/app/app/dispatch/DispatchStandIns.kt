// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// (TaskRunnable's library branches: a queue dispatcher, a worker, an initializer and a stored time.)
package app.dispatch

/** A queue whose pending work [processQueue] runs. */
open class Dispatcher {
    /** The item a ForwardRunnable hands its value to (null when none). */
    @JvmField
    var activeItem: Item? = null

    private val queue = ArrayDeque<Runnable>()

    fun post(task: Runnable) {
        synchronized(queue) { queue.addLast(task) }
    }

    fun processQueue() {
        while (true) {
            val next = synchronized(queue) { queue.removeFirstOrNull() } ?: return
            next.run()
        }
    }
}

/** A worker whose pending tasks [drain] runs. */
open class Worker {
    private val pending = ArrayDeque<Runnable>()

    fun add(task: Runnable) {
        synchronized(pending) { pending.addLast(task) }
    }

    fun drain() {
        while (true) {
            val next = synchronized(pending) { pending.removeFirstOrNull() } ?: return
            next.run()
        }
    }
}

/** A component initializer of the measurement service [host]. */
class Initializer(@JvmField val host: Any?)

/** A stored time in milliseconds (0 until set). */
class ErrorMapper {
    @Volatile
    private var value = 0L

    fun get(): Long = value

    fun set(value: Long) {
        this.value = value
    }
}
