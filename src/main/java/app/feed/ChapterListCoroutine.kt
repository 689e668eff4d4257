package app.feed

import app.common.Event

/** Posts the loaded chapters together with the callback, or runs the callback when nothing was loaded. */
private suspend fun chapterListCoroutine(viewModel: ChapterRepository, callback: () -> Unit) {
  val chapters = viewModel.loadChapters()
  // With no chapters nothing is posted, and the callback runs here immediately.
  if (chapters != null) {
    viewModel.chapterLiveBacking.setValue(Event(Pair(chapters, callback)))
  } else {
    callback()
  }
}
