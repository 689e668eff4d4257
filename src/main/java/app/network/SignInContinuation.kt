/*
 * Runs the sign-in request that SignInApiCall builds from the repository's gson and cryptUtils and
 * the nullable request body. The request and its completion handler run on Dispatchers.IO. Results
 * are collected through AuthResultCollector, which wraps a ForwardingCollector to the caller and
 * also receives tokenRepository.
 */
package app.network

import app.network.AuthResultCollector as SignInResultCollector
import com.g2.app.data.model.SignInBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

/**
 * 로그인(Sign In)을 수행하는 Continuation 클래스
 */
class SignInContinuation(
    private val tokenRepository: TokenRepository,
    private val signInBody: SignInBody?
) : suspend (FlowCollector<Any>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any>) {
        // 로그인 API 호출 Flow를 IO 스레드에서 수집해 결과를 전달
        flow(
            SignInApiCall(
                tokenRepository.gson,
                tokenRepository.cryptUtils,
                null,
                tokenRepository,
                signInBody
            )
        )
            .onCompletion(SignInFlowCompletion(3, null, 4))
            .flowOn(Dispatchers.IO)
            .collect(
                SignInResultCollector(
                    ForwardingCollector(collector, 26),
                    tokenRepository,
                    2
                )
            )
    }
}
