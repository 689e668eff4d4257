package app.feed

import android.support.v4.media.session.y_2
import app.crash.CrashReporter
import app.ui.StaticTitleProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Where a request flow's exception ends up, so that only results reach its collector. The
 * failure is recorded; then, on the main thread, kind 0 (a detail load) hides the loading
 * overlay, and any other kind (a launch step) lets the session go on without the result.
 */
class RequestErrorBlock<T>(
    private val session: y_2,
    private val kind: Int,
) : suspend (FlowCollector<T>, Throwable) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<T>, cause: Throwable) {
        CrashReporter.getInstance().recordException(cause)
        withContext(Dispatchers.Main) {
            when (kind) {
                0 -> (session.b as (Any?, Any?) -> Any?).invoke(false, StaticTitleProvider)
                else -> (session.c as (Any?) -> Any?).invoke(Unit)
            }
        }
    }
}
