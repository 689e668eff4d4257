/*
 * Loads one chapter's pages by wrapping a PageLoadCoroutine for its id and pages in a BlockFlow
 * and collecting it with a NetworkResultCollector bound to the view model.
 */
package app.feed

import app.flows.BlockFlow
import app.network.PageLoadCoroutine
import app.network.RemoteDataRepository
import com.g2.app.data.model.Chapter

class ChapterLoadCoroutine(private val repository: ReaderViewModel, private val chapter: Chapter) {

    suspend fun load() {
        val repo = repository.comicRepo.get() as RemoteDataRepository
        val pageFlow = BlockFlow(PageLoadCoroutine(repo, chapter.chapterId, chapter.pages, null))
        pageFlow.collect(NetworkResultCollector(repository))
    }
}
