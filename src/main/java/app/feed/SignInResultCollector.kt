/*
 * Turns each sign-in NetworkResult into callbacks taken from the scope. Success runs the success
 * callback. A server error stops loading and reports an error kind with a title. Any other result
 * stops loading and posts a response dialog event.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.core.Event
import app.core.ImageNotFoundException
import app.core.StaticTitleProvider
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.TokenResp
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkFailure
import net.elrarix.NetworkResult
import net.elrarix.ServerError
import net.elrarix.SuccessResult

class SignInResultCollector(private val viewModel: AccountViewModel, private val scope: y_2) : FlowCollector<NetworkResult> {

    override suspend fun emit(value: NetworkResult) {
        // The three scope fields are cast to function types on every emit, so each must hold a
        // function of matching arity.
        val loading = scope.b as (Any?, Any?) -> Any?
        val onSuccess = scope.c as (Any?) -> Any?
        val onError = scope.d as (Any?) -> Any?
        if (value is SuccessResult<*>) {
            onSuccess.invoke(SignOutStep(viewModel, 1))
        } else {
            val fallback = StaticTitleProvider
            if (value is ServerError) {
                loading.invoke(false, fallback)
                // HTTP status mapped to the error kind handed to the callback
                val errorCode = when (value.code) {
                    401, 403 -> 0
                    402 -> 2
                    else -> -1
                }
                // A missing body, error or title falls back to StaticTitleProvider instead of an
                // ImageNotFoundException built from the title.
                val errorResp = value.body as ErrorResp?
                onError.invoke(Pair(errorCode, errorResp?.error?.title?.let(::ImageNotFoundException) ?: fallback))
            } else {
                loading.invoke(false, fallback)
                val dialogData = ErrorMapper.buildResponseDialog(viewModel, value as NetworkFailure)
                viewModel.mutableImageAds.postValue(Event(dialogData))
            }
        }
    }
}
