/*
 * Reads app info from the data store and passes its primary and secondary config, wrapped in
 * Configuration and Loaded, to configState.
 */
package app.feed

import app.entity.Configuration
import app.state.Loaded
import kotlinx.coroutines.CoroutineScope

class LoadResultJob(private val viewModel: SearchRepository) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        val configuration = viewModel.dataStoreManager.fetchAppInfo()
        viewModel.configState.i(Loaded(Configuration(configuration.primaryConfig, configuration.secondaryConfig)))
    }
}
