// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.workcore

import android.content.Context
import androidx.work.Configuration
import app.workdata.WorkDb

/** The work manager: its context, database, settings and schedulers. */
class ManagerImpl(
    @JvmField val context: Context,
    @JvmField val database: WorkDb,
    @JvmField val settings: Configuration,
    @JvmField val schedulers: List<Runnable>,
)

object SchedulerRunner {
    /** Lets every scheduler pick up the stored work. */
    @JvmStatic
    fun schedule(settings: Configuration, database: WorkDb, schedulers: List<Runnable>) {
        for (scheduler in schedulers) {
            scheduler.run()
        }
    }
}

/** A chain of work to enqueue: its [ids], the chains it waits for ([parents]), and its [manager]. */
class WorkContinuation(
    @JvmField val manager: ManagerImpl,
    @JvmField val ids: List<String>,
    @JvmField val parents: List<WorkContinuation> = emptyList(),
) {
    @JvmField var isEnqueued = false

    override fun toString(): String = "WorkContinuation(ids=$ids)"

    companion object {
        /** The ids of every chain [continuation] waits for, directly or through its parents. */
        @JvmStatic
        fun prerequisitesOf(continuation: WorkContinuation): Set<String> {
            val result = HashSet<String>()
            for (parent in continuation.parents) {
                result.addAll(parent.ids)
                result.addAll(prerequisitesOf(parent))
            }
            return result
        }
    }
}
