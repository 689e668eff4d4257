package app.feed

class ConfigRefresher(private val owner: AdViewModel) {

    /**
     * Reads the current user info on every run, then hands it to sendInfo.
     */
    suspend fun run() {
        val userInfo = owner.dataStoreManager.fetchUserInfo()

        owner.saveUiState(userInfo)
    }
}
