package app.work

import java.util.concurrent.Executor

/** A unit of work that is queued on its own serial [executor] and run there. */
interface WorkRunner : Runnable {
    val executor: Executor
}
