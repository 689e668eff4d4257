package app.entity

/** A video in the video home's grid: its [id], [title], [cover] image and whether it is a favourite. */
data class VideoItemEntity(
    @JvmField val id: Int,
    @JvmField val title: String,
    val cover: String?,
    @JvmField var isFavorite: Boolean = false,
)
