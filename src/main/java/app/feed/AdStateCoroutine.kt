package app.feed

import app.common.Event

/** Posts the first-buy or re-buy text, depending on the user info, to the dialog. */
internal suspend fun adStateCoroutine(viewModel: AdFavoritesViewModel) {
  val dataStore = viewModel.dataStoreManager
  val appInfo = dataStore.fetchAppInfo()
  val userInfo = dataStore.fetchUserInfo()
  // A first-time buyer gets icFirstBuy. Everyone else gets icReBuy.
  val text = if (userInfo.isFirstBuy) appInfo.icFirstBuy else appInfo.icReBuy
  viewModel.mutableDialog.setValue(Event(text))
}
