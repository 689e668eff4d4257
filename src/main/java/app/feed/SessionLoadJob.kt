package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the app session (the register call, [TokenRequestLambda]) for [owner], reporting through
 * [callbacks]. [params] are the click's extra values; the register request builds its own body,
 * so they are not sent.
 */
class SessionLoadJob(
    private val owner: TokenViewModel,
    @Suppress("UNUSED_PARAMETER") params: Map<*, *>,
    private val callbacks: y_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TokenRequestLambda(owner, callbacks).invoke()
    }
}
