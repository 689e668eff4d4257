/*
 * Runs ChangePwdRequestBlock inside a flow on the IO dispatcher and re-emits each ApiResult to the
 * caller's collector, suspending until that flow completes.
 */
package app.network

import com.g2.app.data.model.ChangePwdBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import result.ApiResult

internal suspend fun TokenRepository.ChangePwdCoroutine(
    collector: FlowCollector<ApiResult>,
    changePwdBody: ChangePwdBody
) {
    flow<ApiResult> {
        ChangePwdRequestBlock(this, gson, cryptUtils, changePwdBody)
    }
        .onCompletion { }
        .flowOn(Dispatchers.IO)
        .collect { collector.emit(it) }
}
