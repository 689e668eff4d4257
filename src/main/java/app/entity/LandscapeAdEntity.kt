/*
 * List ad entity whose image, link and limit may all be null.
 */
package app.entity

data class LandscapeAdEntity(
    val id: Int,
    val title: String,
    val image: String?,
    val link: String?,
    val limit: Int?
) : ListEntity
