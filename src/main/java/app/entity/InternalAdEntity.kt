package app.entity

/**
 * App内广告
 */
data class InternalAdEntity(
    val id: Int,
    val title: String,
    val image: String?,
    val link: String?,
    val limit: Int,
) : ContentItem
