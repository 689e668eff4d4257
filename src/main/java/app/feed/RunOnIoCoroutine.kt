package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<*>.runOnMain(callback: y_2) {
    // The start step (NotifyTrueJob, which shows loading) always runs on the main dispatcher; this suspends until it returns.
    withContext(Dispatchers.Main, NotifyTrueJob(callback, null) as suspend CoroutineScope.() -> Unit)
}
