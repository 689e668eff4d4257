package account

import app.feed.LoginViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The e-mail the stored user has bound (null when none), as the sign-in page compares it with
 * the e-mail typed. [unused] is the continuation slot of the shrunk form; it is not kept.
 */
class TakenEmailFetcher(private val viewModel: LoginViewModel, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.dataStoreManager.fetchUserInfo().email
}
