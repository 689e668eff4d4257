/*
 * Fetches the stored user's email, falling back to an empty string when null.
 */
package app.feed

internal class ContentTextLoader(
    private val repository: AccountRepository
) {
    suspend fun run(): String {
        val user = repository.userDataStore.fetchUserInfo()
        return user.email ?: ""
    }
}
