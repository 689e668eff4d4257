/*
 * withContext(Dispatchers.Main) confines each task's run to the main thread, and the caller
 * suspends until that task returns.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Error fallback for a flow: runs the task picked by taskId on the main thread.
internal class TaskLauncher(
    private val taskId: Int,
    private val callback: y_2
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            // Ids 0 through 6 each pick a fixed task, and any other id, negatives included, runs
            // LoadExtraTask; PrefetchRunner passes 0, which runs LoadHomeTask.
            when (taskId) {
                0 -> LoadHomeTask(callback).run()
                1 -> LoadConfigTask(callback).run()
                2 -> ErrorBodyTypeTokenA(callback).run()
                3 -> LoadSectionTask(callback).run()
                4 -> ErrorTypeToken7(callback).run()
                5 -> LoadVideoTask(callback).run()
                6 -> LoadDetailTask(callback).run()
                else -> LoadExtraTask(callback).run()
            }
        }
    }
}
