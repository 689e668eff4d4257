package app.network

import app.api.UserApi
import com.g2.app.data.model.SuccessResp
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody

/** The member form's upload (POST v1/user/upload) of [body] as a flow body: the server's answer. */
class ImageAdRequest(
    private val repository: TokenRepository,
    private val body: RequestBody,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.handleApiResponse<SuccessResp>(repository.gson, repository.cryptUtils) {
            (repository.cryptoHelper.target as UserApi).uploadMember(TokenRepository.getAccessToken(repository), body)
        }
    }
}
