package app.network

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs the data request on the IO dispatcher and forwards what it emits to this collector.
suspend fun FlowCollector<Any?>.loadFlowCoroutine(repo: RemoteDataRepository) {
    val cryptUtils = repo.cryptUtils
    val gson = repo.gson
    val request = FetchRequestJob(gson, cryptUtils, null, repo)
    val source = flow(request)
    val with = V9.o_2(source, PageConfig(3, null, 8))
    // flowOn runs the request and its handler on the IO dispatcher, while collection stays in the
    // caller's context.
    with.flowOn(Dispatchers.IO).collect(FlowSwitchB(this, 6))
}
