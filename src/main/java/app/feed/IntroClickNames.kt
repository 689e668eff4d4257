package app.feed

import app.sync.EnumKind
import com.g2.app.ui.intro.IntroActivity
import content.SeriesType

/*
 * The comic detail's actions under the names its click handler uses.
 */

/** A comic kind's label, as the click handler reads it. */
internal val EnumKind.value: Int get() = titleRes

/** Opens the comic list of a kind (and series state, when given). */
internal fun IntroActivity.showKind(titleRes: Int, kind: EnumKind, status: SeriesType?) = openList(titleRes, kind, status)

/** Opens the reader at a chapter (the latest one read, from the history). */
internal fun IntroActivity.openComic(chapterId: Int) = openReader(chapterId)
