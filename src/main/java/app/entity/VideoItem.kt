package app.entity

import app.data.model.MediaData
import app.sync.Tag

/**
 * A video row of a video list: its cover [imageUrl], [title], [subTitle] (the actors), [views],
 * a [marker] (New for a new video), whether it is a favourite, and the [video] it opens.
 */
data class VideoItem(
    @JvmField val id: Int,
    val imageUrl: String,
    val title: String,
    val subTitle: String,
    val views: Int,
    val marker: Tag?,
    @JvmField var isFavorite: Boolean,
    @JvmField val video: MediaData,
) : ListEntity
