/*
 * Fetches the stored user info and passes it to ErrorMapper.sendInfo.
 */
package app.feed

class TokenCheckLambda(private val owner: SessionRepository) {

    suspend operator fun invoke() {
        val id = owner.dataStoreManager.fetchUserInfo()
        ErrorMapper.sendInfo(id)
    }
}
