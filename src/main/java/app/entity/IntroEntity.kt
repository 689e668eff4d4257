/*
 * Java-serializable listing data; writing it also requires the Tag and AdText values it holds to
 * be serializable.
 */
package app.entity

import app.sync.Tag
import java.io.Serializable
import text.AdText

data class IntroEntity(
    val id: Int,
    val hash: String,
    val title: String,
    val cover: String,
    val type: Int,
    val views: Int,
    val tag: Tag?,
    val author: List<AdText?>,
    val tags: List<AdText?>,
    val series: Int,
    val original: List<AdText?>,
    val updateDate: String,
    val isLocked: Boolean,
    var isFavorite: Boolean,
    val isEnd: Boolean?
) : Serializable
