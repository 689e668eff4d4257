/*
 * Flow error handler that ignores the collector and the cause and reports the ad impression as
 * failed.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.FlowCollector

class SessionErrorHandlerLambda(private val owner: ComicListViewModel, private val scope: y_2) {

    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        owner.reportAdImpression(scope, false)
    }
}
