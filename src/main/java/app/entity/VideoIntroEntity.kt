/*
 * Video summary record; actor, tag and updateTime are nullable.
 */
package app.entity

import java.io.Serializable

/**
 * Because this implements java.io.Serializable, the runtime values of every property must be
 * serializable too.
 */
data class VideoIntroEntity(
    val id: Int,
    val hash: String,
    val avKey: String,
    val title: String,
    val cover: String,
    val views: Int,
    val actor: List<String>?,
    val tag: List<String>?,
    val updateTime: String?,
    val isFavorite: Boolean
) : Serializable
