package app.data.model

import app.entity.CoverEntity
import app.sync.Tag
import com.google.android.gms.internal.measurement.r1_2

fun HomeResp.Data.toEntity(): Comic = Comic(
    id = id,
    hash = hash,
    seriesName = seriesName.orEmpty(),
    name = name,
    cover = coverPath,
    fullPath = fullPath,
    type = type,
    season = season,
    chapter = chapter,
    maxChapter = maxChapter,
    volume = volume,
    maxVolume = maxVolume,
    seriesNumber = seriesNumber,
    author = author,
    tag = tag,
    pages = pages,
    views = views,
    isEnd = r1_2.Q(isEnd),
    isNew = r1_2.Q(isNew),
    isHot = r1_2.Q(isHot),
    isFavorite = r1_2.R(isFavorite),
    updateDate = updateDate
)

/**
 * The title falls back to name only when seriesName is empty. The count uses maxChapter, then
 * maxVolume, each only if positive, then seriesNumber, then 0. For example, maxChapter 0 and
 * maxVolume 3 give 3.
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
    tag1 = if (isNew == true) Tag.New else null,
    tag2 = if (isHot == true) Tag.Hot else null,
    tag3 = when {
        // A null isEnd gives no series tag at all, while false gives Tag.Series.
        isEnd == null -> null
        isEnd == true -> Tag.End
        else -> Tag.Series
    },
    isFavorite = isFavorite ?: false,
    data = this
)
