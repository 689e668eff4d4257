package viewmodel

/** Where the reader's current chapter load stands (ReaderViewModel.chapterState). */
sealed interface ChapterLoadState

/** A chapter is waiting to be loaded. */
object PendingState : ChapterLoadState

/** The chapter is being loaded. */
object LoadingState : ChapterLoadState
