/*
 * Collects paged list responses: a SuccessResult passes its data to updatePaging, and any other
 * value is cast to NetworkResponse.Error and passed with the session to reportAdClick.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.data.model.ErrorResp
import app.data.model.ListDataResp
import kotlinx.coroutines.flow.FlowCollector
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult

class ResponseCollector2(
    val viewModel: ComicListViewModel,
    val session: y_2,
) : FlowCollector<NetworkResponse<ListDataResp<*>, ErrorResp>> {

    override suspend fun emit(value: NetworkResponse<ListDataResp<*>, ErrorResp>) {
        if (value is SuccessResult<ListDataResp<*>>) {
            viewModel.updatePaging(value.data)
        } else {
            viewModel.reportAdClick(value as NetworkResponse.Error<ListDataResp<*>, ErrorResp>, session)
        }
    }
}
