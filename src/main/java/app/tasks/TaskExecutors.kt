package app.tasks

import java.util.concurrent.Executor

/** Executors for task callbacks. */
object TaskExecutors {
    /** Runs callbacks on the main thread. */
    @JvmField
    val MAIN: Executor = com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD
}

/** Told of a task's successful result. */
typealias TaskListener = SuccessListener
