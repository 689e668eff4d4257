package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/*
 * The drawer's classic-list load (loadFlowCoroutine) builds its steps under the names it was
 * written with; these make them from fetchRequestJob and SessionReadErrorHandler.
 */

/** The request step, as a flow body: GET the classic lists from [repo] (see [fetchRequestJob]); [completion] is unused. */
@Suppress("UNUSED_PARAMETER")
internal fun FetchRequestJob(gson: Gson, cryptUtils: AdCrypto, completion: Any?, repo: RemoteDataRepository): suspend FlowCollector<Any?>.() -> Unit =
    { fetchRequestJob(gson, cryptUtils, repo) }

/** The failure step: what [SessionReadErrorHandler] case [caseIndex] emits in place of the failed request ([arity], [completion] unused). */
@Suppress("UNUSED_PARAMETER")
internal fun PageConfig(arity: Int, completion: Any?, caseIndex: Int): suspend FlowCollector<Any?>.(Throwable) -> Unit =
    { error -> SessionReadErrorHandler(caseIndex).invoke(this, error) }
