/*
 * Picks the first-buy or re-buy icon from the app info by the user's isFirstBuy flag and posts it
 * to imageAdsLiveData; both invoke and the continuation constructor just lead to run.
 */
package app.feed

import app.event.Event
import kotlinx.coroutines.CoroutineScope

class ComicTitleLoader(private val holder: AdViewModel) : suspend (CoroutineScope) -> Unit {

    constructor(holder: AdViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(holder)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val appInfo = holder.dataStoreManager.fetchAppInfo()
        val userInfo = holder.dataStoreManager.fetchUserInfo()
        val propertyName = if (userInfo.isFirstBuy) appInfo.icFirstBuy else appInfo.icReBuy

        holder.imageAdsLiveData.postValue(Event(propertyName))
    }
}
