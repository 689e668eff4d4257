/*
 * Syncs reader state for a TokenViewModel by collecting a request flow built from the comic
 * repository, with no loading step before it.
 */
package app.feed

import android.support.v4.media.session.RequestCallback
import app.network.ReaderStateRequest
import app.network.RemoteDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class SyncReaderStateJob(
    private val owner: TokenViewModel,
    private val session: RequestCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.comicRepo.get() as RemoteDataRepository
        // With no onStart, the session gets no loading signal before the request, though errors
        // still reach it through catch.
        flow(ReaderStateRequest(repository))
            .catch(RequestErrorBlock(session, 4))
            .collect(ReaderStateCollector(owner, session, 2))
    }
}
