package app.entity

import app.data.model.Comic
import text.AdText

/**
 * One entry of the chapter section on the comic detail screen: a chapter chip (grid or list form)
 * or the gap that stands for the chapters left out of a shortened list.
 */
sealed interface IntroEntry

/** The gap between the head and the tail of a shortened chapter list; tapping it shows them all. */
object EmptyEntry : IntroEntry

/** A chapter shown as a small numbered chip (the compact directory layout). */
data class ChapterGridItem(
    val id: Int,
    val title: AdText,
    var isRead: Boolean,
    val hasHistory: Boolean,
    var isLastRead: Boolean,
    val comic: Comic,
    /** A locked chapter opens the unlock dialog instead of the reader. */
    val isLocked: Boolean,
) : IntroEntry

/** A chapter shown as a full-width row with its title and cover. */
data class ChapterListItem(
    val id: Int,
    val title: AdText?,
    val chapterTitle: String?,
    val cover: String?,
    var isRead: Boolean,
    val hasHistory: Boolean,
    var isLastRead: Boolean,
    val comic: Comic,
    /** A locked chapter opens the unlock dialog instead of the reader. */
    val isLocked: Boolean,
) : IntroEntry

/** The chip form of a chapter entry, as the chip click and span code name it. */
typealias ActionEntry = ChapterGridItem

/** The row form of a chapter entry, as the chip click and span code name it. */
typealias LinkEntry = ChapterListItem
