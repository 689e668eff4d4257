package viewmodel

import android.support.v4.media.session.y_2
import app.feed.LoginViewModel
import app.feed.UserInfoProcessor
import app.ui.StaticTitleProvider
import kotlinx.coroutines.CoroutineScope

/**
 * After a sign-in: reads the stored user again and publishes it to the screens following the
 * user, with the loading indicator on meanwhile ([callbacks].b), then runs the success callback
 * ([callbacks].c). A failure goes to [callbacks].d as an error dialog. [unused] is the
 * continuation slot of the shrunk form; it is not kept.
 */
class VerificationRequest(
    private val viewModel: LoginViewModel,
    private val callbacks: y_2,
    @Suppress("UNUSED_PARAMETER") unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val loading = callbacks.b as (Any?, Any?) -> Any?
        loading(true, StaticTitleProvider)
        try {
            UserInfoProcessor.process(viewModel.dataStoreManager.fetchUserInfo())
            loading(false, StaticTitleProvider)
            (callbacks.c as (Any?) -> Any?).invoke(Unit)
        } catch (e: Exception) {
            loading(false, StaticTitleProvider)
            (callbacks.d as (Any?) -> Any?).invoke(viewModel.buildDefaultDialog {})
        }
    }
}
