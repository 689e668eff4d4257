package app.network

import kotlinx.coroutines.flow.FlowCollector

/**
 * The read request of a chapter as a flow body: chapter [chapterId]'s pages (up to [pages]), one
 * result ([loadPage]). [continuation] is unused (the body starts fresh on each collection).
 */
class PageLoadCoroutine(
    private val repository: RemoteDataRepository,
    private val chapterId: Int,
    private val pages: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        collector.loadPage(repository, chapterId, pages)
    }
}
