/*
 * Describes an image Domain: its url and optional delay, an encrypt flag defaulting to true, and
 * an optional default flag.
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ImageDomain(
    @SerializedName("url") override val url: String = "",
    @SerializedName("encrypt") val encrypt: Boolean = true,
    @SerializedName("default") val default: Boolean? = null,
    @SerializedName("delay") override val delay: Int? = null
) : Domain
