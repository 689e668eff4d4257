package app.dispatch

import app.work.WorkRunner

/** A posted task on [target], picked by [kind] (15: run the WorkRunner). */
class DispatchTask(private val kind: Int, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (target as WorkRunner).run()
            else -> throw IllegalStateException("Unknown task kind $kind")
        }
    }
}
