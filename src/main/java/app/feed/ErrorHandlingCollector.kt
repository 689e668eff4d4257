/*
 * Turns each response of the password reset flow into a UI outcome. A success builds a message
 * dialog with SignOutStep attached and passes it to the function held in callbacks.c. A server
 * error becomes a level and message pair passed to the function in callbacks.d. Anything else is
 * posted to mutableMessage as a network error message.
 */
package app.feed

import android.support.v4.media.session.y_2
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SuccessResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector
import com.g2.app.R
import app.ui.Title
import app.ui.StaticTitleProvider
import app.ad.ImageNotFoundException
import app.util3.RawText as AdText

/**
 * Collector for [resetPassword]: a success shows a dialog, a server error is reported
 * as a status level with its message, other errors are posted as a message.
 */
internal class ErrorHandlingCollector(
    private val viewModel: AccountViewModel,
    private val callbacks: y_2,
) : FlowCollector<NetworkResponse<SuccessResp, ErrorResp>> {
    override suspend fun emit(value: NetworkResponse<SuccessResp, ErrorResp>) {
        when (value) {
            is NetworkResponse.Success<*, *> -> (callbacks.c as (Any?) -> Unit).invoke(
                BaseViewModel.messageDialog(
                    viewModel,
                    Title(emptyArray(), R.string.login_main_text12),
                    StaticTitleProvider,
                    Title(emptyArray(), R.string.app_no),
                    SignOutStep(viewModel, 0),
                ),
            )

            is net.elrarix.ServerError -> {
                val status = value.code
                // Maps the HTTP status to a level: 401 or 403 give 0, 404 gives 1 and 402 gives 3.
                // Any other code, such as 500, gives -1.
                val level = when (status) {
                    401, 403 -> 0
                    404 -> 1
                    402 -> 3
                    else -> -1
                }
                // Uses the server's message only when the body, its error and its msg are all
                // present. A null at any step falls back to StaticTitleProvider.
                val info = (value.body as ErrorResp?)?.error?.msg?.let(::ImageNotFoundException)
                    ?: StaticTitleProvider
                (callbacks.d as (Any?) -> Unit).invoke(Pair(Integer(level), info))
            }

            else -> viewModel.mutableMessage.update(
                AdText(
                    BaseViewModel.networkErrorMessage(
                        viewModel,
                        value as NetworkResponse.Error<SuccessResp, ErrorResp>,
                    ),
                ),
            )
        }
    }
}
