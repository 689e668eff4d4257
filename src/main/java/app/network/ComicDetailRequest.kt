package app.network

import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult

/**
 * The verification code request (GET v1/user/code: [action], e.g. "binding" or "forgetPw", for
 * [email]) as a flow block of its result.
 */
class ComicDetailRequest(
    private val repository: TokenRepository,
    private val action: String,
    private val email: String,
) : suspend (FlowCollector<NetworkResult>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<NetworkResult>) {
        (collector as FlowCollector<Any>).fetchAndParse(repository.gson, repository.cryptUtils, repository, action, email)
    }
}
