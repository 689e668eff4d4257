package app.feed

import app.common.Event

/** Posts the first-buy or re-buy text, depending on the user info, as the error message. */
internal suspend fun statusCoroutine(viewModel: HomeViewModel2) {
  val dataStore = viewModel.dataStoreManager
  val appInfo = dataStore.fetchAppInfo()
  val userInfo = dataStore.fetchUserInfo()
  // First-time buyers get icFirstBuy. All other users get icReBuy.
  val text = if (userInfo.isFirstBuy) appInfo.icFirstBuy else appInfo.icReBuy
  viewModel.mutableError.setValue(Event(text))
}
