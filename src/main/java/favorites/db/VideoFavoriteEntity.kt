package favorites.db

/**
 * A row of the `video_favorite` table: a favourite video, with the time it was saved (epoch
 * milliseconds). An id of 0 lets SQLite assign one.
 */
data class VideoFavoriteEntity(
    val id: Int,
    val videoId: Int,
    val seriesHash: String,
    val createTime: Long
)
