package oa

import okhttp3.internal.concurrent.TaskQueue

/** Task queue helpers. */
object c_2 {
    /** Runs [block] once on [queue] under [name], at once and cancelable. */
    @JvmStatic
    fun c(queue: TaskQueue, name: String, block: () -> Any?) {
        queue.execute(name, 0L, true) { block() }
    }
}
