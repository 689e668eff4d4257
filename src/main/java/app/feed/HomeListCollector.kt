/*
 * Routes each network response for a home list page: a SuccessResult passes its list data to the
 * view model's paging update, and every other response goes to reportAdClick along with the scope.
 */
package app.feed

import android.support.v4.media.session.y_2
import com.g2.app.data.model.ErrorResp
import app.data.model.HomeResp
import app.data.model.ListDataResp
import com.g2.app.data.remote.NetworkResponse
import net.elrarix.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

/**
 *  Success:[ListDataResp<HomeResp.Data>] , Fail:[NetworkResponse.Error]
 * */
internal class HomeListCollector(
    private val viewModel: ComicListViewModel,
    private val scope: y_2,
) : FlowCollector<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> {

    override suspend fun emit(value: NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>) {
        when (value) {
            is SuccessResult -> {
                viewModel.updatePaging(value.data)
            }
            else -> {
                // Any non-success value is cast to NetworkResponse.Error, so a response of another
                // type would throw ClassCastException here.
                viewModel.reportAdClick(value as NetworkResponse.Error<ListDataResp<HomeResp.Data>, ErrorResp>, scope)
            }
        }
    }
}
