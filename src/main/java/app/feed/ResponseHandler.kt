/*
 * Turns each NetworkResponse from a flow into an action run on callback on the main thread. Mode 0
 * serves the ad fetch from AdsLoadJob, mode 1 serves user info, and any other mode starts an ad
 * load when the response succeeds. Every failure is mapped through repo.mapError into an error
 * action.
 */
package app.feed

import android.support.v4.media.session.y_2
import androidx.lifecycle.viewModelScope
import app.datastore.DataStoreManager
import app.state.Idle
import app.type.UserType
import com.g2.app.data.model.ErrorResp
import com.g2.app.data.model.UserInfoResp
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Collects a network result; mode selects which request the result belongs to
class ResponseHandler(val repo: HomeViewModel3, private val callback: y_2, val mode: Int) : FlowCollector<NetworkResponse<*, *>> {

    override suspend fun emit(value: NetworkResponse<*, *>) {

        when (mode) {
            // Any value that is not Success must be a NetworkResponse.Error, because the cast
            // below has no other branch.
            0 -> {
                if (value is NetworkResponse.Success) {
                    withContext(Dispatchers.Main, NotifyJob(callback))
                } else {
                    val errRes = repo.mapError(value as NetworkResponse.Error<*, ErrorResp>)
                    withContext(Dispatchers.Main, ReportResetAction(callback, errRes))
                }
            }

            1 -> handleUserInfo(value)

            else -> {
                if (value is NetworkResponse.Success) {
                    // Launches a separate coroutine, so emit returns without waiting for the ad
                    // load to finish.
                    repo.viewModelScope.launch(block = AdsLoadJob(repo, callback))
                } else {
                    (callback.b as (Boolean, Any?) -> Unit)(false, Idle)
                    val errRes = repo.mapError(value as NetworkResponse.Error<UserInfoResp, ErrorResp>)
                    withContext(Dispatchers.Main, RefreshErrorAction(callback, errRes))
                }
            }
        }
    }

    /**
     * On success the stored user info is read again, not the response body, so VIP status comes
     * from the data store.
     */
    suspend fun handleUserInfo(result: NetworkResponse<*, *>) {
        if (result !is NetworkResponse.Success) {
            val errRes = repo.mapError(result as NetworkResponse.Error<UserInfoResp, ErrorResp>)
            withContext(Dispatchers.Main, UserInfoErrorAction(callback, errRes))
            return
        }

        val userInfo = repo.dataStoreManager.fetchUserInfo()
        val isVip = repo.parseUser(userInfo).userType == UserType.VIP
        if (isVip) {
            // Stored ads are dropped for VIP users
            DataStoreManager.deleteDataStore(repo.requireApplication(), "ads.pb")
        }
        // Runs in both cases, so callback receives false for non-VIP users.
        withContext(Dispatchers.Main, VipStatusAction(callback, isVip))
    }
}
