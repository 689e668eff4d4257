package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys give an empty url and nulls.
 */
@Serializable
data class DomainData(
    @SerializedName("url") override val url: String = "",
    @SerializedName("default") val default: Boolean? = null,
    @SerializedName("delay") override val delay: Int? = null
) : Domain
