package app.network

import app.model.BaseRes
import com.g2.app.data.model.TokenBody
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers
import net.elrarix.AuthResult

/**
 * Runs the token request flow on the IO dispatcher and forwards its results to this collector.
 */
suspend fun FlowCollector<AuthResult<BaseRes>>.TokenRequestCoroutine(
    repository: TokenRepository,
    body: TokenBody
) {
    // The empty catch swallows upstream exceptions, so a failure ends the flow with no result.
    // flowOn moves only this block onto IO, and collection stays in the caller's context.
    flow {
        TokenRequestHandler(
            gson = repository.gson,
            cryptUtils = repository.cryptUtils,
            repository = repository,
            requestBody = body
        )
    }
        .catch { }
        .flowOn(Dispatchers.IO) // 1. Run the request chain on the IO dispatcher
        .collect(
            AuthResultCollector(
                // 2. Wrap this collector before handing it to the result collector
                CollectAdapter(this),
                repository
            )

        )
}
