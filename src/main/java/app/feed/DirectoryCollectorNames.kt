package app.feed

import app.data.model.DirectoryResp
import app.entity.ChapterListItem
import app.history.HistoryEntity
import app.history.HistoryRepository
import app.sync.EnumKind
import app.util3.RawText
import net.elrarix.SuccessResult

// The names DirectoryCollector (a comic's chapter directory) reads the directory, the history and
// the view model by; FeedLoader (DirectoryLoad.kt) reads the same fields by their own names.

/** The parsed body of a successful call. */
internal val <T> SuccessResult<T>.body: T get() = data

/** The directory's payload. */
internal val DirectoryResp.data: DirectoryResp.Success get() = success

/** The directory's chapters. */
internal val DirectoryResp.Success.chapters: List<DirectoryResp.Directory> get() = data

/** Whether the server marks the chapter as the one last read ("last_stamp"). */
internal val DirectoryResp.Directory.currentMark: String? get() = isLast

/** Whether the chapter counts as read: the server's last-read mark. */
internal val DirectoryResp.Directory.readMark: String? get() = isLast

internal val DirectoryResp.Directory.chapterId: Int get() = id

/** The page the chapter was last read at. */
internal val DirectoryResp.Directory.position: Int? get() = lastPage

/** The chapter's number. */
internal val DirectoryResp.Directory.number: Int? get() = chapter

/** The chapter's place in its series, the number's fallback. */
internal val DirectoryResp.Directory.order: Int? get() = seriesNumber

internal val DirectoryResp.Directory.title: String get() = name

internal val DirectoryResp.Directory.cover: String get() = fullPath

/** The time the history entry was saved. */
internal val HistoryEntity.readAt: Long get() = lastUpdate

internal suspend fun HistoryRepository.insert(history: HistoryEntity) = saveHistory(history)

/** The layout kind of a comic type (see EnumKind.of). */
internal fun EnumKind.Companion.fromValue(type: Int?): EnumKind? = of(type)

/** The kind whose chapters are shown as compact numbered chips (Korean comics). */
internal val EnumKind.Companion.COMPACT: EnumKind get() = EnumKind.Hanman

/** The default dialog whose button runs [action]. */
internal fun BaseViewModel.buildDefaultDialog(action: F9.a_2) = buildDefaultDialog { action.invoke() }

/** The chapter list shortened as shown before "show all" ([reversed]: newest first). */
internal fun HistoryViewModel.arrangeItems(items: List<Any?>, reversed: Boolean) = limitHistoryItems(ArrayList(items), reversed)

/** A chapter row titled by [chapterTitle]'s text; the directory row carries no lock. */
internal fun ChapterListItem(
    id: Int, title: text.AdText?, chapterTitle: RawText, cover: String?, isRead: Boolean, hasHistory: Boolean,
    isLastRead: Boolean, comic: app.data.model.Comic,
) = ChapterListItem(id, title, chapterTitle.text, cover, isRead, hasHistory, isLastRead, comic, false)

/** A chapter chip; the directory chip carries no lock. */
internal fun ChapterGridItem(
    id: Int, title: text.AdText, isRead: Boolean, hasHistory: Boolean, isLastRead: Boolean, comic: app.data.model.Comic,
) = app.entity.ChapterGridItem(id, title, isRead, hasHistory, isLastRead, comic, false)
