/*
 * Routes each home-page network response: a success is appended to the home repository's list, and
 * anything else is reported as an error through the callback.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.data.model.ErrorResp
import app.data.model.HomeResp
import app.data.model.ListDataResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector

internal class HomeResponseCollector(
    private val repository: HomeRepository,
    private val callback: y_2
) : FlowCollector<NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>> {
    override suspend fun emit(value: NetworkResponse<ListDataResp<HomeResp.Data>, ErrorResp>) {
        // Any non-Success value must be a NetworkResponse.Error, or the cast below throws a
        // ClassCastException.
        when (value) {
            is NetworkResponse.Success -> HomeRepository.appendHome(repository, value.data)
            else ->
                HomeRepository.reportError(
                    repository,
                    value as NetworkResponse.Error<ListDataResp<HomeResp.Data>, ErrorResp>,
                    callback
                )
        }
    }
}
