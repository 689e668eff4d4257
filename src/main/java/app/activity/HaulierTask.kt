package app.activity

/** A task whose state is synced by [sync]; syncTask runs it for a posted task. */
interface HaulierTask {
    fun sync()

    companion object {
        @JvmStatic
        fun syncTask(task: HaulierTask) {
            task.sync()
        }
    }
}
