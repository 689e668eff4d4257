/*
 * Turns each payment response into a UI action for the plan view model: a success branches on its
 * status code, and an error response becomes a response dialog passed to scope.d.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.common.Event
import app.ui.Title
import com.g2.app.data.model.ErrorResp
import app.data.model.PaymentResp
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentResultCollector(
    private val repository: PlanViewModel,
    private val scope: y_2,
) : FlowCollector<NetworkResponse<PaymentResp, ErrorResp>> {

    override suspend fun emit(value: NetworkResponse<PaymentResp, ErrorResp>) {
        when (value) {
            is SuccessResult -> {
                val response = value.data
                val statusResp = response.status
                // No status: nothing to report
                if (statusResp != null) {
                    // Code 200 passes the payment URL to scope.c, 402 posts a one-shot Event to
                    // mutableDialog, and every other code builds a dialog.
                    when (statusResp.code) {
                        200 -> {
                            // A 200 whose response body is null produces no callback at all.
                            response.response?.let {
                                (scope.c as (Any?) -> Unit).invoke(it.paymentUrl)
                            }
                        }
                        402 -> {
                            repository.mutableDialog.postValue(Event(Unit))
                        }
                        else -> {
                            // These are the default title and message resources; for example, code
                            // 500 keeps this pair, while 401 swaps in the second pair below.
                            var title = 2131951756
                            var message = 2131951747
                            if (statusResp.code == 401) {
                                title = 2131951755
                                message = 2131951746
                            }
                            val titleInfo = Title(args = emptyArray(), resId = title)
                            val desInfo = Title(args = emptyArray(), resId = message)
                            // None of the three texts carries format arguments, and the confirm
                            // button uses the same resource in every case.
                            val confirmInfo = Title(args = emptyArray(), resId = 2131952133)
                            // The dialog gets an empty confirm action and null for the remaining
                            // two arguments.
                            val dialogInfo = repository.buildDialog(
                                title = titleInfo,
                                des = desInfo,
                                confirm = confirmInfo,
                                {},
                                null,
                                null
                            )
                            (scope.d as (Any?) -> Unit).invoke(dialogInfo)
                        }
                    }
                }
            }
            else -> {
                val error = value as NetworkResponse.Error<PaymentResp, ErrorResp>
                (scope.d as (Any?) -> Unit).invoke(
                    repository.buildResponseDialog(error)
                )
            }
        }
    }
}
