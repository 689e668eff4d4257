/*
 * Routes each home-load response: a Success hands its data, cast to HomeListData, to the
 * repository's onHomeLoaded, and anything else is cast to Error and passed with the callback to
 * onHomeError.
 */
package app.feed

import android.support.v4.media.session.y_2
import com.g2.app.data.remote.NetworkResponse
import dto.HomeListData
import kotlinx.coroutines.flow.FlowCollector

class ResponseCollector5(private val repository: HomeRepository, private val callback: y_2) :
    FlowCollector<NetworkResponse<*, *>> {
    override suspend fun emit(value: NetworkResponse<*, *>) {
        if (value is NetworkResponse.Success<*, *>) {
            repository.onHomeLoaded(value.data as HomeListData)
        } else {
            repository.onHomeError(value as NetworkResponse.Error<*, *>, callback)
        }
    }
}
