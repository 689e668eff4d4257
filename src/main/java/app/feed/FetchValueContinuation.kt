/*
 * Runs RequestLauncher for key as a cold flow and passes each emission to ResponseHandler1.
 */
package app.feed

import app.network.RequestLauncher
import kotlinx.coroutines.flow.flow

internal suspend fun AppViewModel.fetchValue(key: String) {
    flow<Any?> { RequestLauncher(appRepo, key).invoke(this) }.collect(ResponseHandler1(1, this))
}
