/*
 * Routes each home list network response. A Success hands its data to the view model's
 * updatePaging, and any other response goes to reportAdClick together with the shared state
 * holder.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.feed.ComicListViewModel as HomeViewModel
import com.g2.app.data.model.ErrorResp
import app.data.model.HomeResp
import app.data.model.ListDataResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

public class HomeFlowCollector(
    public final val repository: HomeViewModel,
    public final val state: y_2,
) : FlowCollector<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> {
    override suspend fun emit(value: NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>) {
        if (value is NetworkResponse.Success) {
            this.repository.updatePaging(value.data as ListDataResp<HomeResp.Data>)
        } else {
            // Anything that is not a Success must be a NetworkResponse.Error, or this cast throws.
            this.repository.reportAdClick(
                value as NetworkResponse.Error<ListDataResp<HomeResp.Data>, ErrorResp>,
                this.state
            )
        }
    }
}
