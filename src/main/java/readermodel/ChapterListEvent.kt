package readermodel

/** What the reader's chapter sheet reports when a row is tapped. */
sealed interface ChapterListEvent

/** A regular chapter was picked: [target] is its chapter id. */
data class ChapterPicked(val target: Int, val isLocked: Boolean) : ChapterListEvent

/** A special chapter (an extra) was picked: [target] is its chapter id. */
data class ItemPicked(val target: Int, val isLocked: Boolean) : ChapterListEvent

/** A row that is no chapter was tapped. */
object NothingPicked : ChapterListEvent
