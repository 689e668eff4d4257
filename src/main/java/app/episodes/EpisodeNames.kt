package app.episodes

/**
 * The comic detail's chapter entries under the names the history loader uses: a chapter chip,
 * a chapter row, the gap of a shortened list, and the loaded comic summary they belong to.
 */
typealias EpisodeCard = app.entity.ChapterGridItem
typealias EpisodeRow = app.entity.ChapterListItem
typealias EpisodeHeader = app.entity.EmptyEntry
typealias Series = app.entity.IntroEntity

/** A state event whose content type the reader checks itself. */
typealias SeriesEvent = app.common.Event<*>
