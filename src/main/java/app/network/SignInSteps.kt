package app.network

import app.ads2.AdCrypto
import com.g2.app.data.model.SignInBody
import com.google.gson.Gson
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import net.elrarix.NetworkResult

/*
 * The steps SignInContinuation runs.
 */

/** The sign-in call ([SignInCoroutine]: POST of [body] with the stored token) as a flow body; [completion] is unused. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun SignInApiCall(
    gson: Gson,
    cryptUtils: AdCrypto,
    completion: Any?,
    repository: TokenRepository,
    body: SignInBody?
): suspend FlowCollector<NetworkResult>.() -> Unit = {
    SignInCoroutine(gson, cryptUtils, repository, body as SignInBody).collect(this as FlowCollector<Any?>)
}

/**
 * The completion step of the sign-in flow: it does nothing further, the result and its failures
 * were handled upstream. [arity] and [completion] are the unused lambda slots; [kind] names the flow.
 */
class SignInFlowCompletion(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val kind: Int,
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
    }
}
