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
 * user repository (any lazy's value) is the network repository (as for the sign-up request).
 */
fun Any?.loadSignInStep(body: SignInBody): Flow<NetworkResult> {
    val repository = (this as Any) as TokenRepository
    return flow<NetworkResult> {
        @Suppress("UNCHECKED_CAST")
        // The token the login answers with is stored (AuthResultCollector task 0) before the result goes on.
        SignInCoroutine(repository.gson, repository.cryptUtils, repository, body)
            .collect(app.network.AuthResultCollector(this, repository, 0) as FlowCollector<Any?>)
    }.flowOn(Dispatchers.IO)
}
