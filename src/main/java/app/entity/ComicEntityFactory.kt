package app.entity

import app.sync.Tag
import text.AdText

/**
 * A loaded comic summary ([IntroEntity]) made under the names the summary collector uses:
 * [seriesKey] is the series hash, [series] the title, [status] the ongoing or finished tag,
 * [latestChapter] the chapter count, [updated] the date line, [hide] whether it is locked,
 * [favorite] whether it is a favourite and [completed] whether it has ended.
 */
fun ComicEntity(
    id: Int,
    seriesKey: String,
    series: String,
    cover: String,
    type: Int,
    views: Int,
    status: Tag?,
    author: List<Any?>,
    tags: List<Any?>,
    latestChapter: Int,
    original: List<Any?>,
    updated: String,
    hide: Boolean,
    favorite: Boolean,
    completed: Boolean?,
): IntroEntity {
    // The server sends the names as plain strings; the header shows each item as given.
    @Suppress("UNCHECKED_CAST")
    return IntroEntity(
        id, seriesKey, series, cover, type, views, status, author as List<AdText?>, tags as List<AdText?>,
        latestChapter, original as List<AdText?>, updated, hide, favorite, completed,
    )
}
