/*
 * Reads the current user info from the owner's data store and passes it to saveUiState; invoking
 * it as a suspend function just calls run.
 */
package app.feed

class ConfigRefresher(private val owner: AdViewModel) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    constructor(owner: AdViewModel, continuation: kotlin.coroutines.Continuation<*>?) : this(owner)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val userInfo = owner.dataStoreManager.fetchUserInfo()

        owner.saveUiState(userInfo)
    }
}
