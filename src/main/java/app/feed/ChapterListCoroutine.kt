package app.feed

import app.common.Event

/** Posts the loaded image ads together with the callback, or runs the callback when there are none. */
internal suspend fun chapterListCoroutine(viewModel: ChapterRepository, callback: () -> Unit) {
  val chapters = viewModel.loadChapters()
  // With no ads nothing is posted, and the callback runs here immediately.
  if (chapters != null) {
    viewModel.chapterLiveBacking.setValue(Event(Pair(chapters, callback)))
  } else {
    callback()
  }
}
