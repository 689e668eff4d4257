/*
 * Converts a home-feed item into a Comic, then a Comic into the CoverEntity used for a cover tile.
 * The second step picks a display title, a count and tag flags from the Comic's fields.
 */
package app.data.model

import app.entity.CoverEntity
import app.sync.Tag
import com.google.android.gms.internal.measurement.r1_2

fun HomeResp.Data.toEntity(): Comic = Comic(
    id = id,
    hashKey = seriesHashKey,
    seriesName = series.orEmpty(),
    name = name,
    coverPath = coverPath,
    fullCoverPath = fullCoverPath,
    type = type,
    season = season,
    chapter = chapter,
    maxChapter = maxChapter,
    volume = volume,
    maxVolume = maxVolume,
    seriesNumber = seriesNumber,
    authors = author,
    tags = tag,
    pages = pages,
    views = viewCount,
    isEnd = r1_2.Q(end),
    isNew = r1_2.Q(latest),
    isHot = r1_2.Q(hot),
    isFavorite = r1_2.R(favoriteStamp),
    openedAt = openedAt
)

/**
 * The title falls back to name when seriesName is null or empty. The count is the first positive
 * of maxChapter and maxVolume, else seriesNumber, else 0. For example, maxChapter 0 with maxVolume
 * 3 yields 3.
 */
fun Comic.toItem(): CoverEntity = CoverEntity(
    id,
    fullPath,
    seriesName?.takeIf { it.isNotEmpty() } ?: name,
    maxChapter.takeIf { it > 0 }
        ?: maxVolume.takeIf { it > 0 }
        ?: seriesNumber
        ?: 0,
    views,
    latest = if (isNew == true) Tag.New else null,
    popular = if (isHot == true) Tag.Hot else null,
    series = when {
        // A null isEnd gives no series tag at all, not Tag.Series.
        isEnd == null -> null
        isEnd == true -> Tag.End
        else -> Tag.Series
    },
    isFavorite = isFavorite ?: false,
    data = this
)
