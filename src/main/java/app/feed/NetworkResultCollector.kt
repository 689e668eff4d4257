/*
 * Turns each network result for a ReaderViewModel into state changes. A success bumps its read
 * counter and passes the loaded content to applyLoadedPages, while errors become dialogs posted as
 * Events on messageLive.
 */
package app.feed

import app.data.model.ContentResp
import app.data.model.ServiceFactory
import net.elrarix.NetworkFailure
import com.g2.app.data.remote.NetworkResponse as NetworkResult
import net.elrarix.ServerError
import net.elrarix.SuccessResult
import app.common.Event
import com.g2.app.data.model.ErrorResp
import kotlinx.coroutines.flow.FlowCollector

class NetworkResultCollector(val owner: ReaderViewModel) :
    FlowCollector<NetworkResult<ContentResp, ErrorResp>> {
    override suspend fun emit(value: NetworkResult<ContentResp, ErrorResp>) {
        val messageLive = owner.messageLive
        if (value is SuccessResult) {
            // The counter wraps: once above 300 it resets before the increment, so 301 becomes 1.
            if (owner.readCount > 300) {
                owner.readCount = 0
            }
            owner.readCount++
            owner.applyLoadedPages(value.data.success.content)
        } else if (value is ServerError) {
            // Only a 403 produces a dialog; other server error codes are dropped.
            if (value.code == 403) {
                // A missing body still gives a dialog, built from ErrorResp(null).
                val errorResp = value.body as ErrorResp? ?: ErrorResp(null)
                val errorDialog = owner.buildErrorDialog(errorResp, ServiceFactory(18))
                messageLive.value = Event(errorDialog)
            }
        } else {
            val errorDialog = BaseViewModel.buildResponseDialog(owner, value as NetworkFailure)
            messageLive.value = Event(errorDialog)
        }
    }
}
