/*
 * Records reading history: it resolves the current Chapter from the view model's chapter manager,
 * stamps it with the current time and the given position, and passes the entry to the history
 * repository.
 */
package app.feed

import app.history.HistoryEntity
import app.history.HistoryRepository
import com.g2.app.data.model.Chapter

/** Saves a history entry for the current chapter at the given position. */
private suspend fun chapterAnalyticsCoroutine(viewModel: ChapterRepository, index: Int) {
  val chapterManager = viewModel.mChapterManager
  val chapter = (chapterManager.e as List<*>)[chapterManager.b] as Chapter
  val movieId = chapter.hash
  val chapterId = chapter.chapterId
  val time = System.currentTimeMillis()
  // lastUpdate takes the wall-clock millis read just above, and progress takes the caller's
  // position unchanged.
  val history = HistoryEntity(entryId = 0, lastUpdate = time, movieId, chapterId, progress = index)
  val repository = viewModel.historyRepo.get() as HistoryRepository
  repository.saveHistory(history)
}
