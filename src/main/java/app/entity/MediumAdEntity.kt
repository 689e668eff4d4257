/*
 * List ad entity whose link is required, unlike the landscape variant, and which has no limit.
 */
package app.entity

data class MediumAdEntity(
    val id: Int,
    val title: String,
    val image: String?,
    val link: String
) : ListEntity
