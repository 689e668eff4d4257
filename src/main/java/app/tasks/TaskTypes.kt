package app.tasks

import com.google.android.gms.tasks.Task

/** Told of a task's successful result. */
interface SuccessListener {
    fun onSuccess(result: Any?)
}

/** Continues a task's successful result with a new task. */
interface TaskContinuation {
    fun createSpinner(value: Any?): Task<*>
}

/** Waits for a task; completion is signalled once it is done. */
class Listener(@JvmField val completion: Completion) {
    /** A one-shot signal that waiters block on until it is given. */
    class Completion {
        private val latch = java.util.concurrent.CountDownLatch(1)

        fun signal() {
            latch.countDown()
        }
    }
}
