// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.measurement

import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The measurement client of an analytics instance: runs queued event tasks one at a time, in order. */
class MeasurementClient(@JvmField val analytics: FirebaseAnalytics) {
    /** Queues [task]. */
    fun b(task: Runnable) {
        queue.execute(task)
    }

    companion object {
        private val queue: ExecutorService = Executors.newSingleThreadExecutor { task ->
            Thread(task, "measurement-client").apply { isDaemon = true }
        }
    }
}
