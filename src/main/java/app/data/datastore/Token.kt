/*
 * Serializable wrapper of one string, token, that defaults to empty.
 */
package app.data.datastore

import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val token:String = ""
)
