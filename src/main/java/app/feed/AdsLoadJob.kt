/*
 * Fetches ads only when the stored app info enables them and the stored user is not VIP; in every
 * other case it deletes the stored "ads.pb" data store and runs AdsRemovedAction on the main
 * thread. Errors from the ad flow go to FlowErrorHandler with code 3. Each emitted response goes
 * to ResponseHandler in mode 0, which reports success or a mapped error back to callback.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.datastore.DataStoreManager
import app.type.UserType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class AdsLoadJob(private val viewModel: HomeViewModel3, private val callback: y_2) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val dataStoreManager = viewModel.dataStoreManager

        val result = dataStoreManager.fetchAppInfo()
        if (result.showAds) {
            val ft = dataStoreManager.fetchUserInfo()
            if (viewModel.parseUser(ft).userType != UserType.VIP) {

                val repository = viewModel.adsRepository.get()

                val flow = repository.fetchAds().catch(FlowErrorHandler(callback, 3))

                // Mode 0 selects ResponseHandler's ad-fetch branch.
                val handle = ResponseHandler(viewModel, callback, 0)

                flow.collect(handle)
                // The return skips the deletion below, so stored ads are kept whenever the fetch
                // path is taken.
                return
            }
        }

        // Ads are turned off or the user is VIP: drop the stored ads
        DataStoreManager.deleteDataStore(viewModel.requireApplication(), "ads.pb")
        withContext(Dispatchers.Main, AdsRemovedAction(callback))
    }

}
