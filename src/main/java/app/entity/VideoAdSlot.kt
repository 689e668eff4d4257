package app.entity

/** A video ad placed in a list every [limit] items; [video] is the ad's media, [link] opens on click. */
data class VideoAdSlot(
    val id: Int,
    val name: String,
    val video: String,
    val link: String,
    val limit: Int,
) : ListEntity
