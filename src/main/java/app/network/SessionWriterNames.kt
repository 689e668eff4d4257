package app.network

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult

// The user-info flow's pieces under the names SessionWriter calls them by.

/** The user-info request SessionWriter runs as its flow: GET v1/user/info with the stored token, emitted as a NetworkResult. */
@Suppress("UNUSED_PARAMETER")
fun AuthResultCollector(gson: Gson, helper: ServiceHolder, completion: Any?, source: TokenRepository): suspend FlowCollector<Any?>.() -> Unit = {
    handleApiResponse<com.g2.app.data.model.UserInfoResp>(gson, source.cryptUtils) {
        (helper.target as app.api.UserApi).fetchUserInfo(TokenRepository.getAccessToken(source))
    }
}

/** The collector that stores a successful result (task 1: the user info, to userInfo.pb) before handing it on. */
@Suppress("UNCHECKED_CAST")
fun RepositoryCollector(out: FlowCollector<NetworkResult>, source: TokenRepository, task: Int): FlowCollector<Any?> =
    AuthResultCollector(out, source, task) as FlowCollector<Any?>
