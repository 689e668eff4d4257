/*
 * Loads one chapter by index for a ChapterViewModel as a suspend block for a coroutine scope. A
 * request flow passes through loading, error and collector stages that share one RequestCallback.
 */
package app.feed

import android.support.v4.media.session.RequestCallback
import app.network.ApiRepository
import app.network.ChapterRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

class ChapterLoadJob(
    private val owner: ChapterViewModel,
    private val chapterIndex: Int,
    private val session: RequestCallback
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.videoRepo.get() as ApiRepository
        // catch handles only exceptions from the request and onStart stages; ones thrown inside
        // ChapterCollector propagate to the caller.
        flow(ChapterRequest(repository, chapterIndex))
            .onStart(ChapterLoadingBlock(session))
            .catch(LoadErrorBlock(session, 7))
            .collect(ChapterCollector(owner, session))
    }
}
