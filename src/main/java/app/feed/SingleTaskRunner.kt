/*
 * Switches to the main dispatcher to run LoadDataTask with the callback, suspending until it
 * finishes.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SingleTaskRunner(
    private val callback: y_2
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            LoadDataTask(callback).run()
        }
    }
}
