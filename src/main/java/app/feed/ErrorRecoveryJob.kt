/*
 * Serves as a flow catch handler that ignores both the collector and the thrown error, passing
 * handler and session to handleRecovery with false.
 */
package app.feed

import android.support.v4.media.session.RequestCallback
import kotlinx.coroutines.flow.FlowCollector

class ErrorRecoveryJob(
    private val handler: ErrorResponseHandler,
    private val session: RequestCallback
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        ErrorResponseHandler.handleRecovery(handler, session, false)
    }
}
