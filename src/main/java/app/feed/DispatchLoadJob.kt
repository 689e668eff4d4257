/*
 * Runs FetchDispatchBlock with the session on the Main dispatcher, ignoring the FlowCollector it
 * is handed, and suspends until that block finishes.
 */
package app.feed

import android.support.v4.media.session.RequestCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DispatchLoadJob(
    private val session: RequestCallback
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>) {
        withContext(Dispatchers.Main, FetchDispatchBlock(session))
    }
}
