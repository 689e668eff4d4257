/*
 * Suspend block shaped like an onStart action; it ignores the collector and calls
 * updateFavoriteStatus(true, callback).
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.FlowCollector

class SettingsUpdateJob<T>(private val viewModel: ResultListViewModel, private val callback: y_2) : suspend (FlowCollector<T>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T>) {
        viewModel.updateFavoriteStatus(true, callback)
    }
}
