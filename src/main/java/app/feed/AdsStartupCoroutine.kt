/*
 * Loads ads only when the stored ad switch is on and the user is not VIP; otherwise it deletes the
 * stored ads file and passes Unit to c.
 */
package app.feed

import android.support.v4.media.session.y_2
import app.ads2.AdRepository
import app.sync.DataType

suspend fun HomeViewModel.adsStartupCoroutine(sessionHolder: y_2) {
    val appInfo = dataStoreManager.fetchAppInfo()
    if (appInfo.isAdSwitchOn &&
        BaseViewModel.toUiInfo(dataStoreManager.fetchUserInfo()).type != DataType.VIP
    ) {
        // Every emitted flag is handled: true continues in adsDataThen, false goes to c.
        appRepo.get().fetchAllJob().collect { success ->
            if (success) adsDataThen(sessionHolder) else (sessionHolder.c as (Any?) -> Any?).invoke(false)
        }
    } else {
        // Ad switch off or VIP user: drop the stored ads and continue
        AdRepository.deleteAds(requireApplication(), "ads.pb")
        (sessionHolder.c as (Any?) -> Any?).invoke(Unit)
    }
}
