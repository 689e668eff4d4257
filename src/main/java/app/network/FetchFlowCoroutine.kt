package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs the page request on the IO dispatcher and forwards what it emits to this collector.
suspend fun FlowCollector<Any?>.fetchFlowCoroutine(repo: ApiRepository, pageSize: Int) {
    val cryptUtils = repo.cryptUtils
    val gson = repo.gson
    val request = ApiRequestCoroutine6(gson, cryptUtils, null, repo, pageSize)
    val source = flow(request)
    val with = V9.o_2(source, SessionReadErrorHandler(3, null, 12))
    // flowOn moves the request and its error handler onto the IO dispatcher, while collection
    // stays in the caller's context.
    with.flowOn(Dispatchers.IO).collect(PageRequestTrigger(this, 4))
}
