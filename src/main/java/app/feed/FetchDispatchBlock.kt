package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.CoroutineScope

/**
 * The start of a request, run on the main thread (DispatchLoadJob, SingleTaskRunner): shows
 * [session]'s loading state.
 */
class FetchDispatchBlock(private val session: y_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() = showLoading(session)
}
