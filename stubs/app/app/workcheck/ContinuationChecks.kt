// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.workcheck

import androidx.work.Configuration
import app.workcore.WorkContinuation as ContinuationImpl
import app.workdata.WorkDb

object ContinuationChecks {
    /** A chain can be enqueued once only. */
    @JvmStatic
    fun check(database: WorkDb, settings: Configuration, continuation: ContinuationImpl) {
        if (continuation.isEnqueued) {
            throw IllegalStateException("Already enqueued work ids (${continuation.ids})")
        }
    }
}
