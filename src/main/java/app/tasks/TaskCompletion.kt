package app.tasks

/** The completion state of a task: set once, under [lock]; its callbacks run on completion. */
class TaskCompletion {
    @JvmField
    val lock = Any()

    @JvmField
    var completed = false

    @JvmField
    var error: Exception? = null

    private val callbacks = ArrayList<(TaskCompletion) -> Unit>()

    /** Registers [callback]; it runs at once when the task is already complete. */
    fun addCallback(callback: (TaskCompletion) -> Unit) {
        synchronized(lock) {
            if (!completed) {
                callbacks.add(callback)
                return
            }
        }
        callback(this)
    }

    /** Runs and drops the registered callbacks. */
    fun dispatchCallbacks() {
        val pending = synchronized(lock) { ArrayList(callbacks).also { callbacks.clear() } }
        for (callback in pending) callback(this)
    }
}
