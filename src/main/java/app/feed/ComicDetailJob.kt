/*
 * Fetches one comic's details for an AccountViewModel, keyed by series hash and comic id, as a
 * suspend block run in a coroutine scope. A request flow reports its start, failure and results
 * through the shared RequestCallback.
 */
package app.feed

import android.support.v4.media.session.RequestCallback
import app.network.ComicDetailRequest
import app.network.TokenRepository
import app.feed.SessionResponseCollector as DetailCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ComicDetailJob(
    private val owner: AccountViewModel,
    private val seriesHash: String,
    private val comicId: String,
    private val session: RequestCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.tokenRepo.get() as TokenRepository
        // The flow is cold: nothing is requested until collect runs, and onStart fires before the
        // first request.
        flow(ComicDetailRequest(repository, seriesHash, comicId))
            .onStart(DetailLoadingBlock(session))
            .catch(RequestErrorBlock(session, 0))
            .collect(DetailCollector(owner, session))
    }
}
