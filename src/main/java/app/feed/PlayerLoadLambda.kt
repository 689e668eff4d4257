/*
 * Loads the app config from DataStoreManager and posts its enabled flag and content, as a
 * ConfigState event, to the view model's configState.
 */
package app.feed

import item.ConfigState
import kotlinx.coroutines.CoroutineScope
import app.common.Event

class PlayerLoadLambda(
    private val viewModel: ConfigViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val prefConfig = viewModel.dataStoreManager.loadAppConfig()
        viewModel.configState.postValue(Event(ConfigState(prefConfig.enabled, prefConfig.content)))
    }
}
