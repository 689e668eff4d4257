/*
 * Runs the signup request on Dispatchers.IO and re-emits each value it produces into the caller's
 * flow.
 */
package app.network

import com.g2.app.data.model.SignupBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import net.elrarix.NetworkResult

public suspend fun FlowCollector<NetworkResult>.signupLambda(
    repo: TokenRepository,
    body: SignupBody
) {
    val adCrypto  = repo.cryptUtils
    val fixedGson = repo.gson
    val chain   = flow<Any?> {
        signupRequestCoroutine(fixedGson, adCrypto, repo, body)
    }.onCompletion { }.flowOn(Dispatchers.IO)
    // flowOn moves only the upstream block to IO; these emits run in the caller's context, and any
    // value that is not a NetworkResult throws ClassCastException.
    chain.collect { emit(it as NetworkResult) }
}
