/*
 * Wraps the reset-password request in a flow that runs on the IO dispatcher, passes upstream
 * failures to onResetPwdError and forwards each value to the outer collector.
 */
package app.network

import com.g2.app.data.model.ResetPwdBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the reset-password request on the IO dispatcher and re-emits its results.
 */
suspend fun FlowCollector<Any?>.resetPassword(
    repository: ApiService,
    body: ResetPwdBody
) {
    val decoder = repository.cryptUtils
    val gson = repository.gson
    // The request writes to the inner flow's collector, so its emissions go through catch and
    // flowOn before they are re-emitted here.
    flow<Any?> { ResetPwdRequest(gson, decoder, repository, body).execute(this) }
        .catch { onResetPwdError(it) }
        .flowOn(Dispatchers.IO)
        .collect { emit(it) }
}
