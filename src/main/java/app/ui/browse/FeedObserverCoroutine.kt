/*
 * Feeds each value of the settings time flow to a fragment-bound StreamDataSource.
 */
package app.ui.browse

import app.ui.browse.ListFragment

suspend fun observeTimeFlow(fragment: ListFragment) {
    fragment.settingsViewModel
        .timeFlowState
        .collect(StreamDataSource(6, fragment))
}
