package app.activity

/** Holds a runnable waiting to run, cleared once it has run. */
interface PendingRunnableHolder {
    var pendingRunnable: Runnable?
}
