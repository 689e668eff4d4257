// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.jobs

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.Context

/** The work library's own job namespace of the platform job scheduler. */
class JobSchedulerAccess(private val scheduler: JobScheduler) {
    fun cancelAll() = scheduler.cancelAll()

    companion object {
        @JvmStatic
        fun forContext(context: Context): JobSchedulerAccess {
            val scheduler = context.getSystemService(JobScheduler::class.java)
            return JobSchedulerAccess(scheduler.forNamespace("androidx.work.systemjobscheduler"))
        }
    }
}

object SystemJobs {
    /** The jobs [scheduler] holds for this app, or null without a scheduler. */
    @JvmStatic
    fun pendingJobs(context: Context, scheduler: JobScheduler?): List<JobInfo>? = scheduler?.allPendingJobs

    @JvmStatic
    fun cancelJob(scheduler: JobScheduler?, id: Int) {
        scheduler?.cancel(id)
    }
}
