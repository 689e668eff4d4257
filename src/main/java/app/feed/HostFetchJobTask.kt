package app.feed

import android.support.v4.media.session.y_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The host race as a block the retry action launches: runs [hostFetchJob] for [viewModel]. */
class HostFetchJob(
    private val viewModel: TokenViewModel,
    private val state: y_2,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = hostFetchJob(viewModel, state)
}
