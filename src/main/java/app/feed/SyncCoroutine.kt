/*
 * Reads the stored user info first to fix a data type, then collects the user info flow into
 * ResponseCollector3, dispatching a load when collection starts.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.onStart

/**
 * 同步
 * */
internal suspend fun sync(viewModel: HomeViewModel3, scope: y_2) {
    val dataType = viewModel.toUiInfo(viewModel.dataStoreManager.fetchUserInfo()).dataType

    viewModel.userRepo.get()
        .userInfoFlow()
        .onStart {
            dispatchLoad(scope)
        }
        .collect(
            ResponseCollector3(viewModel, dataType, scope)
        )
}
