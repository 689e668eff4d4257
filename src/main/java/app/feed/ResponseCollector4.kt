/*
 * Collects a network response for an account action and reports the outcome. Success shows a fixed
 * dialog through the callbacks. A server error passes a type code and message text to another
 * callback. Any other error posts a dialog event on the view model.
 */
package app.feed

import android.support.v4.media.session.y_2
import text.AdText
import app.ad.ImageNotFoundException
import app.ui.StaticTitleProvider
import app.ui.Title
import text.AdText as UiText
import com.g2.app.data.model.ErrorResp
import app.data.model.ServiceFactory
import com.g2.app.data.model.SuccessResp
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.ServerError
import net.elrarix.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector4(
    private val viewModel: AccountViewModel,
    private val callbacks: y_2
) : FlowCollector<NetworkResponse<SuccessResp, ErrorResp>> {

    override suspend fun emit(value: NetworkResponse<SuccessResp, ErrorResp>) {
        val vm = viewModel
        val cb = callbacks
        // The -1 and the static text are the defaults that are sent when the status code is not
        // mapped or the message is absent.
        var responseType = -1
        var responseText: UiText = StaticTitleProvider

        when (value) {
            is SuccessResult -> {
                val dialog = vm.buildSimpleDialog(
                    Title(arrayOf<Any>(), 2131951752),
                    StaticTitleProvider,
                    Title(arrayOf<Any>(), 2131952134),
                    ServiceFactory(18)
                )
                (cb.c as (Any?) -> Unit).invoke(dialog)
            }
            is ServerError -> {
                when (value.code) {
                    // 401 or 403 gives 0, 402 gives 2, and any other code keeps -1; for example, a
                    // 500 carrying the message "x" sends the pair (-1, text built from "x").
                    401, 403 -> {
                        responseType = 0
                    }

                    402 -> {
                        responseType = 2
                    }

                    else -> {}
                }
                val errorResp: ErrorResp? = value.body as ErrorResp?
                val errorDetail = errorResp?.error()
                val msg = errorDetail?.msg()
                // Without a message, the static title provider is sent in place of the text.
                if (msg != null) {
                    responseText = ImageNotFoundException(msg)
                }
                (cb.d as (Any?) -> Unit).invoke(Pair(responseType, responseText))
            }
            is NetworkResponse.Error -> {
                val dialog = vm.buildResponseDialog(value)
                // Unlike the other branches, general errors go through dialogEvent rather than the
                // callbacks.
                vm.dialogEvent.i(AdText(dialog))
            }
        }
    }
}
