package app.network

import app.ads2.AdCrypto
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The body of the verification-code flow (fetchAndParse) as a block for flow { }: each run makes
 * the request with [requestKey] and [requestToken] and emits its result. [completion] is the
 * unused continuation slot of the block.
 */
class FetchAndParseCoroutine(
    private val gson: Gson,
    private val bodyDecoder: AdCrypto,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val requestBuilder: ApiService,
    private val requestKey: String,
    private val requestToken: String,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        collector.fetchAndParse(gson, bodyDecoder, requestBuilder, requestKey, requestToken)
    }
}

/**
 * A completion step of a request flow that does nothing further: the results and failures were
 * already handled upstream. [arity] and [completion] are the unused lambda slots; [kind] names the
 * flow it ends.
 */
class FlowMapAdapter(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (FlowCollector<Any>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>, cause: Throwable?) {
    }
}
