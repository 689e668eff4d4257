package app.data.model

import java.io.Serializable

/**
 * Data class used to hold all the comic data.
 */
data class Comic(
  val id: Int,
  val hash: String,
  val seriesName: String?,
  @JvmField val name: String,
  val cover: String,
  val fullPath: String,
  val type: Int,
  val season: Int?,
  val chapter: Int?,
  val maxChapter: Int,
  val volume: Int?,
  val maxVolume: Int,
  val seriesNumber: Int?,
  val author: List<*>?,
  val tag: List<*>?,
  val pages: Int,
  val views: Int,
  val isEnd: Boolean?,
  val isNew: Boolean?,
  val isHot: Boolean?,
  val isFavorite: Boolean?,
  val updateDate: String
) : Serializable
