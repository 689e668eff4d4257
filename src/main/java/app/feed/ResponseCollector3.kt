/*
 * Collects user-info responses in one of two modes chosen by kind. In confirm mode, a success
 * builds a confirm dialog whose action is extra, and a failure builds an error dialog. Either
 * dialog is shown on the main thread. In result mode, a failure reports false through handlers.b
 * and shows an error dialog. A success compares the stored user's type with extra, then either
 * launches ReloadUserJob in the view model scope with new relays or runs UserUnchangedStep on the
 * main thread.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.common.EmptyText
import app.sync.DataType
import app.ui.Title as ResourceText
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.UserInfoResp
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind 0: extra is the confirm action; otherwise extra is the previously known DataType
class ResponseCollector3(private val owner: HomeViewModel3, private val extra: Any?, private val handlers: y_2, private val kind: Int) :
    FlowCollector<NetworkResponse<UserInfoResp, ErrorResp>> {
    /** The result path (any kind but 0): [extra] is the previously known DataType. */
    constructor(owner: HomeViewModel3, extra: Any?, handlers: y_2) : this(owner, extra, handlers, 1)

    /**
     * Any kind other than 0 takes the result path, and the secondary constructor passes 1.
     */
    override suspend fun emit(value: NetworkResponse<UserInfoResp, ErrorResp>) {
        when (kind) {
            0 -> handleConfirm(value)
            else -> handleResult(value)
        }
    }

    private suspend fun handleConfirm(result: NetworkResponse<UserInfoResp, ErrorResp>) {
        if (result is SuccessResult) {
            // The cast is unchecked, so a wrong type in extra only fails when the dialog's action
            // is invoked.
            val action = extra as () -> Unit
            val dialog = owner.buildDialog(
                ResourceText(arrayOf(), 2131951762), EmptyText,
                ResourceText(arrayOf(), 2131952134), action
            )
            withContext(Dispatchers.Main, ShowConfirmStep(handlers, dialog, null))
        } else {
            val dialog = owner.toErrorDialog(result as NetworkResponse.Error<UserInfoResp, ErrorResp>)
            withContext(Dispatchers.Main, ShowErrorStep(handlers, dialog, null))
        }
    }

    suspend fun handleResult(result: NetworkResponse<UserInfoResp, ErrorResp>) {
        // handlers.b is called with false before the error dialog is built, so callers see the
        // failure even before the dialog shows.
        if (result !is SuccessResult) {
            (handlers.b as (Boolean, Any) -> Unit)(false, EmptyText)
            val dialog = owner.toErrorDialog(result as NetworkResponse.Error<UserInfoResp, ErrorResp>)
            withContext(Dispatchers.Main, ShowUserErrorStep(handlers, dialog, null))
            return
        }
        // The success body is not read here, and the type comes from the user store.
        val info = owner.userStore.getUserInfo()
        val type = info.toUiInfo().type
        // A null extra differs from any non-null type, so a first load with no known type always
        // takes the reload path.
        if (extra as DataType? != type) {
            // The type changed: reload with fresh handlers
            val refreshed = y_2(LoadingRelay(0, handlers), CallbackRelay(0, handlers), CallbackRelay(1, handlers))
            // launch returns at once, so this emit ends without waiting for the reload, and
            // UserUnchangedStep is skipped.
            owner.viewModelScope.launch(block = ReloadUserJob(owner, refreshed, null))
            return
        }
        withContext(Dispatchers.Main, UserUnchangedStep(handlers, null))
    }
}
