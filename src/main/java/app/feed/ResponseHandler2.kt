/*
 * Handles a comic home list response. A success passes its value to updatePaging. Any other
 * response is cast to an error and passed with the handlers to reportAdClick, so paging only
 * advances on success.
 */
package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.flow.FlowCollector
import app.data.model.HomeResp
import app.data.model.ListDataResp
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult

class ResponseHandler2(private val repository: ComicListViewModel, private val handlers: y_2) :
    FlowCollector<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> {
    override suspend fun emit(value: NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>) {
        when (value) {
            is SuccessResult -> repository.updatePaging(value.value)
            else -> repository.reportAdClick(value as NetworkResponse.Error<ListDataResp<HomeResp.Data>, ErrorResp>, handlers)
        }
    }
}
