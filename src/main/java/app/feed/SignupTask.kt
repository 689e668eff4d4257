package app.feed

import app.network.TokenRepository
import app.network.fetchAndParse
import app.ui.StaticTitleProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Requests a verification code (GET v1/user/code) for [action] ("binding" to bind an e-mail,
 * "forgetPw" for a forgotten password) sent to [email]. The loading callback ([onResult].b) is
 * turned on first; the result goes to [SessionResponseCollector], which starts the resend
 * countdown on success.
 */
class SignupTask(
    private val viewModel: LoginViewModel,
    private val action: String,
    private val email: String,
    private val onResult: ProviderFunction,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = (viewModel.userRepo.get() as Any) as TokenRepository
        flow<Any> { fetchAndParse(repository.gson, repository.cryptUtils, repository, action, email) }
            .flowOn(Dispatchers.IO)
            .onStart { (onResult.b as (Any?, Any?) -> Any?).invoke(true, StaticTitleProvider) }
            .collect(SessionResponseCollector(viewModel, onResult) as FlowCollector<Any>)
    }
}
