/*
 * Serializable record of eight properties: non-null strings default to empty, nullable ones to
 * null, and event to -1.
 */
package app.data.datastore

import kotlinx.serialization.Serializable

@Serializable
data class News(
    val title:String = "",
    val subtitle:String? = null,
    val message:String = "",
    val image:String? = null,
    val posButton:String = "",
    val negButton:String? = null,
    val event:Int = -1,
    val extend:String? = null
)
