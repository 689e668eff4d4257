package app.feed

import android.support.v4.media.session.y_2
import app.common.Event
import app.network.TokenRepository
import app.network.signupLambda
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SignupBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import net.elrarix.NetworkFailure
import net.elrarix.NetworkResult
import net.elrarix.ServerError
import net.elrarix.SuccessResult
import app.ad.ImageNotFoundException as MessageText
import app.ui.StaticTitleProvider as NoText

/**
 * Binds an e-mail to the account (POST v1/user/bindMail with [body]). [onResult].b shows loading;
 * on success [onResult].c gets the step that closes the account screen as signed up; a server
 * error goes to [onResult].d as (field index, message); any other failure is shown as a dialog.
 */
class SignupContinuation(
    private val viewModel: LoginViewModel,
    private val body: SignupBody,
    private val onResult: y_2,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = (viewModel.userRepo.get() as Any) as TokenRepository
        val loading = onResult.b as (Any?, Any?) -> Any?
        flow<NetworkResult> { signupLambda(repository, body) }
            .onStart { loading(true, NoText) }
            .collect { result ->
                when (result) {
                    is SuccessResult<*> -> (onResult.c as (Any?) -> Any?).invoke(SignOutStep(viewModel, 2))
                    is ServerError -> {
                        loading(false, NoText)
                        // 401/403 concern the e-mail field, 402 the code field.
                        val field = when (result.code) {
                            401, 403 -> 0
                            402 -> 2
                            else -> -1
                        }
                        val message = (result.body as? ErrorResp)?.error?.msg?.let(::MessageText) ?: NoText
                        (onResult.d as (Any?) -> Any?).invoke(Pair(field, message))
                    }
                    else -> {
                        loading(false, NoText)
                        viewModel.mutableImageAds.postValue(Event(BaseViewModel.buildResponseDialog(viewModel, result as NetworkFailure)))
                    }
                }
            }
    }
}
