/*
 * Runs NotifyTrueJob on Dispatchers.Main with the given handlers, and withContext suspends the
 * caller until that block returns.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshJob(private val handlers: y_2) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main, NotifyTrueJob(handlers, null) as suspend CoroutineScope.() -> Unit)
    }
}
