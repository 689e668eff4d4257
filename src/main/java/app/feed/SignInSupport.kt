package app.feed

import app.ads2.AdRepository
import app.network.SignInCoroutine
import app.network.TokenRepository
import com.g2.app.data.model.SignInBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The sign-in request (POST v1/user/login) as a flow of its one result; the account view model's
 * user repository is the network repository (as for the sign-up request).
 */
fun AdRepository.loadSignInStep(body: SignInBody): Flow<NetworkResult> {
    val repository = (this as Any) as TokenRepository
    return flow<NetworkResult> {
        @Suppress("UNCHECKED_CAST")
        SignInCoroutine(repository.gson, repository.cryptUtils, repository, body).collect(this as FlowCollector<Any?>)
    }.flowOn(Dispatchers.IO)
}
