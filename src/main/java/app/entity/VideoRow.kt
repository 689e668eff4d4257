package app.entity

/**
 * A row of the video screen's list that can be favourited: the video [id], whether it is a
 * [favorite], and the [video] it plays (removing a favourite names the video by its path).
 */
class VideoRow(
    @JvmField val id: Int,
    @JvmField var favorite: Boolean,
    @JvmField val video: Source,
) : ListEntity {

    /** Where the video plays from: its media [path]. */
    class Source(@JvmField val path: String)
}
