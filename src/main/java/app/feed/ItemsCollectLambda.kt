/*
 * Loads the user info from the data store and passes it to sendInfo.
 */
package app.feed

private suspend fun HomeViewModel2.collectItems() {
    val userInfo = dataStoreManager.fetchUserInfo()
    sendInfo(userInfo)
}
