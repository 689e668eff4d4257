package app.entity

import text.AdText

/** A row of the reader's chapter directory (the chapter sheet). */
interface DirectoryItem

/** The directory's heading row. */
class DirectoryHeader : DirectoryItem

/**
 * A regular chapter of the directory: [cost] is the unlock price text (null when free), [title]
 * and [subtitle] the chapter's names; [selected] marks the chapter being read. [tag] is free for
 * the row's owner.
 */
data class ChapterItem(
    val id: Int,
    val cost: AdText?,
    val title: AdText,
    val subtitle: String,
    val isLocked: Boolean,
    val hasHistory: Boolean,
    val selected: Boolean,
    val tag: Any?,
) : DirectoryItem {
    /** The chip's text, its chapter being read, read before, locked (the chip delegate's names). */
    val label: AdText get() = title
    val active: Boolean get() = selected
    val highlighted: Boolean get() = hasHistory
    val showBadge: Boolean get() = isLocked
}

/**
 * A special chapter (an extra) of the directory: [cost] is its price text, [selected] marks the
 * chapter being read. [tag] is free for the row's owner.
 */
data class SpecialChapterItem(
    val id: Int,
    val cost: AdText,
    val isLocked: Boolean,
    val hasHistory: Boolean,
    val selected: Boolean,
    val tag: Any?,
) : DirectoryItem
