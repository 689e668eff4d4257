/*
 * Wires the index request into a flow: ApiCallContinuation5 emits one result, the upstream stages
 * run on Dispatchers.IO, RepositoryResultFlow wraps the result with this repository, and
 * ForwardingCollector passes every item on to the caller's collector.
 */
package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class ApiFlowContinuation(
    private val requestInfo: RemoteDataRepository
) : suspend (FlowCollector<Any>) -> Unit {

    /**
     * flowOn below moves only the stages above it to IO; RepositoryResultFlow and the later
     * operators run in the collecting coroutine's context.
     */
    override suspend fun invoke(collector: FlowCollector<Any>) {
        // 1. 데이터 로딩 (ApiCall)
        RepositoryResultFlow(
            flow(
                ApiCallContinuation5(
                    requestInfo.gson,
                    requestInfo.cryptUtils,
                    requestInfo
                )
            )
                .onCompletion(ApiFlowCompletion(3, null, 14))
                // 2. 스레드 제어 (FlowOn)
                .flowOn(Dispatchers.IO),
            requestInfo,
            0
        )
            .onCompletion(ResultFlowCompletion(3, null, 4))
            // 3. 수집 (Collect)
            .collect(ForwardingCollector(collector, 10))
    }
}
