/*
 * Suspends while collecting the fragment's settingsViewModel.timeFlow into a StreamDataSource of
 * kind 5, until the flow completes or the launching scope is cancelled.
 */
package app.ui.browse

import app.feed.StreamDataSource
import kotlinx.coroutines.CoroutineScope

class SettingsFlowCollector(private val fragment: BrowseFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.settingsViewModel.timeFlow.collect(StreamDataSource(5, fragment))
    }
}
