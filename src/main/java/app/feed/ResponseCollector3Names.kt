package app.feed

import android.support.v4.media.session.y_2
import app.common.EmptyText
import app.core.ui.UiText
import app.data.datastore.DataStoreManager
import app.data.datastore.UserInfo
import app.data.model.DialogContent
import app.entity.UserEntity
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import net.elrarix.NetworkFailure

/*
 * The names ResponseCollector3 (the user-info result of the home screen) uses, bridged to the view
 * model's members, and the steps it runs on the main thread. The handlers' b shows or hides the
 * loading state (Boolean, text), c takes a success, d the dialog of a failure.
 */

/** The store the user info is read from. */
internal val HomeViewModel3.userStore: DataStoreManager
    get() = dataStoreManager

/** The stored user info as the UI shows it. */
internal fun UserInfo.toUiInfo(): UserEntity = BaseViewModel.toUiInfo(this)

/** A one-button dialog (BaseViewModel.buildDialog). */
internal fun BaseViewModel.buildDialog(title: UiText, message: UiText, positiveText: app.ui.Title, action: () -> Unit): DialogContent =
    BaseViewModel.buildDialog(title, message, positiveText, action)

/** The dialog for a failed call. */
internal fun BaseViewModel.toErrorDialog(error: NetworkResponse.Error<*, *>): DialogContent =
    BaseViewModel.buildResponseDialog(this, error as NetworkFailure)

@Suppress("UNCHECKED_CAST")
internal fun y_2.success(value: Any?) {
    (c as ((Any?) -> Any?)?)?.invoke(value)
}

@Suppress("UNCHECKED_CAST")
internal fun y_2.failure(dialog: Any?) {
    (d as ((Any?) -> Any?)?)?.invoke(dialog)
}

@Suppress("UNCHECKED_CAST")
private fun y_2.loading(showing: Boolean, text: Any) {
    (b as ((Boolean, Any) -> Any?)?)?.invoke(showing, text)
}

/** Hands the confirm dialog of a successful check to the success handler. */
class ShowConfirmStep(private val handlers: y_2, private val dialog: DialogContent, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handlers.success(dialog)
}

/** Hands the error dialog of a failed check to the failure handler. */
class ShowErrorStep(private val handlers: y_2, private val dialog: DialogContent, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handlers.failure(dialog)
}

/** Hands the error dialog of a failed user-info call to the failure handler. */
class ShowUserErrorStep(private val handlers: y_2, private val dialog: DialogContent, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = handlers.failure(dialog)
}

/** The user's type did not change: the loading state ends and the success handler is told no (false). */
class UserUnchangedStep(private val handlers: y_2, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        handlers.loading(false, EmptyText)
        handlers.success(false)
    }
}

/** Passes loading-state changes on to [handlers] ([kind] 0). */
class LoadingRelay(private val kind: Int, private val handlers: y_2) : (Boolean, Any) -> Unit {
    override fun invoke(showing: Boolean, text: Any) = handlers.loading(showing, text)
}

/**
 * Passes a result on to [handlers]: kind 0 to the success handler, 1 to the failure handler. The
 * reload's success (the ads refreshed for the user's new type, a Unit) reaches the sync's success
 * handler as true: the main screen starts again for that user.
 */
class CallbackRelay(private val kind: Int, private val handlers: y_2) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind == 0) handlers.success(value as? Boolean ?: true) else handlers.failure(value)
    }
}

/** The user's type changed: syncs the user again and refreshes the ads for it ([SyncFetcher]) with [handlers]. */
class ReloadUserJob(private val owner: HomeViewModel3, private val handlers: y_2, completion: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SyncFetcher(owner, handlers).run()
}
