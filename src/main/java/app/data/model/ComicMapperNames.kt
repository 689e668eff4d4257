package app.data.model

import app.entity.CoverEntity
import app.sync.Tag

// The comic mapping's names (ComicMapper.kt) bridged to the model classes as they are written.

/** The home's comic mappings, as the home view models call them. */
object ComicMapper {
    fun toEntity(data: HomeResp.Data): Comic = data.toEntity()

    fun toItem(comic: Comic): CoverEntity = comic.toItem()
}

/** A comic built with the home mapping's argument names. */
fun Comic(
    id: Int,
    hashKey: String,
    seriesName: String?,
    name: String,
    coverPath: String,
    fullCoverPath: String,
    type: Int,
    season: Int?,
    chapter: Int?,
    maxChapter: Int,
    volume: Int?,
    maxVolume: Int,
    seriesNumber: Int?,
    authors: List<String>?,
    tags: List<String>?,
    pages: Int,
    views: Int,
    isEnd: Boolean?,
    isNew: Boolean?,
    isHot: Boolean?,
    isFavorite: Boolean?,
    openedAt: String,
): Comic = Comic(
    id = id, hash = hashKey, seriesName = seriesName, name = name, cover = coverPath, fullPath = fullCoverPath,
    type = type, season = season, chapter = chapter, maxChapter = maxChapter, volume = volume,
    maxVolume = maxVolume, seriesNumber = seriesNumber, author = authors, tag = tags, pages = pages,
    views = views, isEnd = isEnd, isNew = isNew, isHot = isHot, isFavorite = isFavorite, updateDate = openedAt,
)

/** A cover row built with the home mapping's argument names: its tags are latest, popular, series. */
fun CoverEntity(
    id: Int,
    cover: String,
    title: String,
    count: Int,
    views: Int,
    latest: Tag?,
    popular: Tag?,
    series: Tag?,
    isFavorite: Boolean,
    data: Comic,
): CoverEntity = CoverEntity(id, cover, title, count, views, latest, popular, series, isFavorite, data)

// A home comic's fields under the names the mapping reads.
val HomeResp.Data.seriesHashKey: String get() = hash
val HomeResp.Data.series: String? get() = seriesName
val HomeResp.Data.fullCoverPath: String get() = fullPath
val HomeResp.Data.viewCount: Int get() = views
val HomeResp.Data.end: String? get() = isEnd
val HomeResp.Data.latest: String? get() = isNew
val HomeResp.Data.hot: String? get() = isHot
val HomeResp.Data.favoriteStamp: String get() = isFavorite
val HomeResp.Data.openedAt: String get() = updateDate
