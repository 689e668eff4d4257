package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Results sit under success.data; series may be null, id may not.
 */
@Serializable
data class AutoSearchResp(
    @SerializedName("success")
    val success: Success,
) {
    @Serializable
    data class Success(
        @SerializedName("data")
        val data: List<Data>,
    ) {
        @Serializable
        data class Data(
            @SerializedName("id")
            val id: Int,
            @SerializedName("series")
            val series: String?,
        )
    }
}
