/*
 * List entity that pairs the display fields of a cover with the underlying Comic.
 */
package app.entity

import app.sync.Tag
import app.data.model.Comic

/**
 * JvmField members are exposed as plain Java fields without getters, and isFavorite is the only
 * mutable one.
 */
data class CoverEntity(
    @JvmField val id: Int,
    val cover: String,
    val title: String,
    val series: Int,
    val views: Int,
    val tag1: Tag?,
    val tag2: Tag?,
    val tag3: Tag?,
    @JvmField var isFavorite: Boolean,
    @JvmField val data: Comic
) : ListEntity
