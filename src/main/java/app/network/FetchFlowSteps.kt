package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/*
 * The animat summary load (fetchFlowCoroutine) builds its steps under the names it was written
 * with; these make them from ApiRequestCoroutine (ApiRequestCoroutine6.kt), SessionReadErrorHandler
 * and ForwardingCollector.
 */

/** The request step, as a flow body: GET the animat summary [page] (see [ApiRequestCoroutine]); [completion] is unused. */
@Suppress("UNUSED_PARAMETER")
internal fun ApiRequestCoroutine6(gson: Gson, cryptUtils: AdCrypto, completion: Any?, repo: ApiClient, page: Int): suspend FlowCollector<Any?>.() -> Unit =
    { ApiRequestCoroutine(gson, cryptUtils, repo, page) }

/** The failure step: what [SessionReadErrorHandler] case [caseIndex] emits in place of the failed request ([arity], [completion] unused). */
@Suppress("UNUSED_PARAMETER")
internal fun SessionReadErrorHandler(arity: Int, completion: Any?, caseIndex: Int): suspend FlowCollector<Any?>.(Throwable) -> Unit =
    { error -> SessionReadErrorHandler(caseIndex).invoke(this, error) }

/** The last step: hands every result on to [downstream]; [kind] names the flow. */
internal fun PageRequestTrigger(downstream: FlowCollector<Any?>, kind: Int): FlowCollector<Any?> =
    ForwardingCollector(downstream, kind)
