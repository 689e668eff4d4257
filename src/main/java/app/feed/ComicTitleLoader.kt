package app.feed

import app.event.Event

class ComicTitleLoader(private val holder: AdViewModel) {

    suspend fun run() {
        val appInfo = holder.dataStoreManager.fetchAppInfo()
        val userInfo = holder.dataStoreManager.fetchUserInfo()
        // First-time buyers get icFirstBuy, and everyone else gets icReBuy.
        val propertyName = if (userInfo.isFirstBuy) appInfo.icFirstBuy else appInfo.icReBuy

        holder.imageAdsLiveData.value = Event(propertyName)
    }
}
