package app.options

import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/** Owns the crash reports. */
interface Host {
    val reports: Reports
}

/** The crash reports: their uploader and worker; sendPending sends the ones waiting. */
interface Reports {
    val uploader: Uploader
    val worker: Worker

    fun sendPendingReports(): Task<*>

    /** Uploads reports on [executor] with the given settings (null: the current ones). */
    interface Uploader {
        fun upload(executor: Executor, settings: Any?): Task<*>
    }

    /** Runs report work on its executor. */
    interface Worker {
        val executor: Executor
    }

    companion object {
        @JvmStatic
        fun sendPending(reports: Reports): Task<*> = reports.sendPendingReports()
    }
}
