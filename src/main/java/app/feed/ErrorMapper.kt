package app.feed

import app.core.state.UserStore
import app.data.datastore.UserInfo
import app.data.model.DialogContent
import net.elrarix.NetworkFailure
import viewmodel.unlockDialog

/**
 * The view models' shared dialog and user helpers (BaseViewModel's companion and extensions),
 * under the name the handlers and repositories call them by.
 */
object ErrorMapper {
    /** The dialog for a failed request. */
    fun buildResponseDialog(viewModel: BaseViewModel, response: NetworkFailure): DialogContent =
        BaseViewModel.buildResponseDialog(viewModel, response)

    /**
     * The locked-content dialog of [viewModel]; [defaults] bit 1 leaves out [confirm], so the
     * confirm button does nothing.
     */
    fun createDialog(viewModel: BaseViewModel, confirm: (() -> Unit)?, defaults: Int): DialogContent =
        viewModel.unlockDialog(confirm, defaults)

    /** Publishes the stored user to the screens that follow the signed-in user. */
    suspend fun sendInfo(info: UserInfo) {
        UserStore.userFlow.emit(BaseViewModel.toUiInfo(info))
    }
}
