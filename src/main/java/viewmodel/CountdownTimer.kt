package viewmodel

import app.feed.LoginViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The sign-in page's first check: whether the stored user already has an e-mail bound (the
 * result is a Boolean). [unused] is the continuation slot of the shrunk form; it is not kept.
 */
class CountdownTimer(private val viewModel: LoginViewModel, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.loadLoginState()
}
