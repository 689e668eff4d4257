package app.network

import app.ads2.AdCrypto
import com.g2.app.data.model.TokenBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult

/** POST v1/register ([requestToken]) under the name and argument names the token flow calls it by. */
@Suppress("UNCHECKED_CAST")
suspend fun FlowCollector<NetworkResult>.TokenRequestHandler(gson: Gson, cryptUtils: AdCrypto, repository: TokenRepository, requestBody: TokenBody) =
    (this as FlowCollector<Any>).requestToken(gson, cryptUtils, repository, requestBody)
