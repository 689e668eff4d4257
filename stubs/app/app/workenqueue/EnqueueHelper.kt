// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.workenqueue

import app.workcore.WorkContinuation as ContinuationImpl

object EnqueueHelper {
    /** Marks the chain and its parents enqueued; true when any of them had work to schedule. */
    @JvmStatic
    fun process(continuation: ContinuationImpl): Boolean {
        var needsScheduling = false
        for (parent in continuation.parents) {
            if (!parent.isEnqueued) {
                needsScheduling = process(parent) || needsScheduling
            }
        }
        continuation.isEnqueued = true
        return needsScheduling || continuation.ids.isNotEmpty()
    }
}
