/*
 * List ad entity whose fields are all non-null; tag3 defaults to Tag.Ad.
 */
package app.entity

import app.sync.Tag

data class PortraitAdEntity(
    val id: Int,
    val title: String,
    val image: String,
    val link: String,
    val limit: Int,
    val tag3: Tag = Tag.Ad
) : ListEntity
