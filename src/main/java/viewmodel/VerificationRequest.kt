package viewmodel

import android.support.v4.media.session.y_2
import app.feed.BaseViewModel
import app.feed.LoginViewModel
import app.feed.UserInfoProcessor
import app.feed.userInfoFlow
import app.network.TokenRepository
import app.ui.StaticTitleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.elrarix.NetworkFailure
import net.elrarix.SuccessResult

/**
 * After a sign-in: fetches the signed-in user (GET v1/user/info, stored as it arrives) and
 * publishes it to the screens following the user, with the loading indicator on meanwhile
 * ([callbacks].b), then runs the success callback ([callbacks].c). A failure goes to
 * [callbacks].d as an error dialog. [unused] is the continuation slot of the shrunk form; it is
 * not kept.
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
        ((viewModel.userRepo.get() as Any) as TokenRepository).userInfoFlow().collect { result ->
            loading(false, StaticTitleProvider)
            if (result is SuccessResult<*>) {
                UserInfoProcessor.process(viewModel.dataStoreManager.fetchUserInfo())
                withContext(Dispatchers.Main) { (callbacks.c as (Any?) -> Any?).invoke(Unit) }
            } else {
                val dialog = BaseViewModel.buildResponseDialog(viewModel, result as NetworkFailure)
                withContext(Dispatchers.Main) { (callbacks.d as (Any?) -> Any?).invoke(dialog) }
            }
        }
    }
}
