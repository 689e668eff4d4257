/*
 * Collects login network results and handles each by its type. A success restarts the view model's
 * timer, records the send time and passes a message text to the handlers. A server error passes a
 * status code paired with a message text. Any other result becomes a dialog event on the view
 * model.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.adapter.DispatchAdapter
import app.core.AdText
import app.core.DialogEvent
import app.core.ImageNotFoundException
import app.core.StaticTitleProvider
import app.util.CountdownTimer
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.SuccessResp
import kotlinx.coroutines.flow.FlowCollector
import app.feed.TypedNetworkFailure as NetworkFailure
import app.feed.TypedNetworkResult as NetworkResult
import app.feed.TypedServerError as ServerError
import app.feed.AnySuccessResult as SuccessResult

class SessionResponseCollector(val viewModel: LoginViewModel, val handlers: y_2) :
    FlowCollector<NetworkResult<SuccessResp, ErrorResp>> {

    /**
     * The suppression covers the unchecked casts of the handlers members and of the error body.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: NetworkResult<SuccessResp, ErrorResp>) {
        when (value) {
            is SuccessResult -> {
                // Cancelling the existing timer first keeps the old countdown from running
                // alongside the new one.
                viewModel.timer?.cancel()
                viewModel.timer =
                    CountdownTimer(100, null, DispatchAdapter(2, viewModel))
                viewModel.lastSendTimeStamp = System.currentTimeMillis()
                viewModel.timer?.start()
                // A success message is wrapped in ImageNotFoundException; if success or msg is
                // null, StaticTitleProvider is used instead.
                val text: AdText = value.response.success?.msg?.let { ImageNotFoundException(it) } ?: StaticTitleProvider
                (handlers.c as (AdText) -> Unit).invoke(text)
            }
            is ServerError<SuccessResp, ErrorResp> -> {
                // 401/402 map to 0, 403 to 2, anything else to -1
                val code = when (value.code) {
                    401, 402 -> 0
                    403 -> 2
                    else -> -1
                }
                val text: AdText = (value.body as ErrorResp?)?.error?.msg?.let { ImageNotFoundException(it) } ?: StaticTitleProvider
                (handlers.d as (Pair<Int, AdText>) -> Unit).invoke(Pair(code, text))
            }
            else -> {
                // Any result that is neither success nor server error is cast to NetworkFailure
                // and turned into a dialog event.
                viewModel.mutableImageAds.value =
                    DialogEvent(viewModel.buildResponseDialog(value as NetworkFailure<SuccessResp, ErrorResp>))
            }
        }
    }
}
