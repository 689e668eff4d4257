package app.network

import com.g2.app.data.model.SignupBody
import com.g2.app.data.remote.NetworkResponse
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult

/** The sign-up request (POST v1/user/bindMail with [body]) as a flow block: [signupLambda]'s results. */
class SignupLambda(
    private val repo: TokenRepository,
    private val body: SignupBody,
) : suspend (FlowCollector<NetworkResponse<*, *>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(collector: FlowCollector<NetworkResponse<*, *>>) {
        FlowCollector<NetworkResult> { collector.emit(it as NetworkResponse<*, *>) }.signupLambda(repo, body)
    }
}
