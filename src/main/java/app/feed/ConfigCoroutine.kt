/*
 * Reads the stored user info and saves it as UI state.
 */
package app.feed

internal suspend fun configCoroutine(viewModel: AdFavoritesViewModel) {
  val userInfo = viewModel.dataStoreManager.fetchUserInfo()
  viewModel.saveUiState(userInfo)
}
