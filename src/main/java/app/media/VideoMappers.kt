package app.media

import app.data.model.ImageDomain
import app.data.model.MediaData
import app.entity.VideoItem
import app.sync.Tag
import com.google.android.gms.internal.measurement.r1_2

/** The video with its image paths ([MediaData.seriesCover], cover, thumbnail) made full addresses on [domain]. */
fun MediaData.toVideoRecord(domain: ImageDomain): MediaData = copy(
    seriesCover = domain.url + seriesCover,
    cover = domain.url + cover,
    thumbnail = domain.url + thumbnail,
)

/** The video's row in a video list. */
fun MediaData.toDisplayItem(): VideoItem = VideoItem(
    id = id,
    imageUrl = cover,
    title = name,
    subTitle = actor?.joinToString(" / ").orEmpty(),
    views = views,
    marker = if (r1_2.R(isNew)) Tag.New else null,
    isFavorite = r1_2.R(isFavorite),
    video = this,
)
