// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// (TaskRunnable's library branches: a queue dispatcher, a worker, an initializer and a stored time.)
package app.dispatch

/** A queue whose pending work [processQueue] runs. */
open class Dispatcher {
    /** The item a ForwardRunnable hands its value to (null when none). */
    @JvmField
    var activeItem: Item? = null

    /** The params EventHandler reads (null until set). */
    @JvmField
    var params: ClassicRespSuccessSerializer? = null

    /** The controllers whose listeners hear events, held weakly. */
    @JvmField
    val controllers = ArrayList<java.lang.ref.WeakReference<StepController>>()

    /** The dispatcher's own list of items. */
    @JvmField
    val cache = Cache()

    /** The connected item, or null while none is connected. */
    @JvmField
    var connection: Item? = null

    /** The selected item; throws when none is selected. */
    fun getSelectedItem(): Item = activeItem ?: throw IllegalStateException("There is no selected item.")

    /** When the selected item's description changed, the cache takes its value again. */
    fun updateSelection(descriptionChanged: Boolean) {
        val item = activeItem ?: return
        val index = cache.indexOf(item)
        if (descriptionChanged && index >= 0) {
            cache.update(cache.records[index])
        }
    }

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
