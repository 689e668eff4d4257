package app.network

import app.api.ComicApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import retrofit2.Response

/*
 * The names requestFlow (RequestFlowLambda.kt) is written with.
 */

/** The comic service's list without paging (GET /v1/comic/classic) with the Authorization [token]. */
@Suppress("UNCHECKED_CAST")
internal suspend fun Any.fetchAll(token: String): Response<String> =
    (this as ComicApi).fetchClassics(token) as Response<String>

/** [requestFlow] as a flow body, for callers that build the flow themselves; [completion] is unused. */
@Suppress("UNUSED_PARAMETER")
fun RequestFlowLambda(repository: RemoteDataRepository, completion: Any?): suspend FlowCollector<Any>.() -> Unit =
    { emitAll(requestFlow(repository)) }
