/*
 * Reads app and user info from the data store and posts the first-buy icon for first-time buyers,
 * otherwise the rebuy icon.
 */
package app.feed

import app.core.Event

class StatusMessageLambda(private val viewModel: SearchHistoryViewModel) {

    suspend operator fun invoke() {
        val manager = viewModel.dataStoreManager
        val appInfo = manager.fetchAppInfo()
        val user = manager.fetchUserInfo()
        viewModel.mutableHistory.postValue(Event(if (user.isFirstBuy) appInfo.icFirstBuy else appInfo.icReBuy))
    }
}
