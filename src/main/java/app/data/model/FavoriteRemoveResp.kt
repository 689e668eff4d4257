package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FavoriteRemoveResp(
    @SerializedName("success")
    val success: Success,
) {
    @Serializable
    data class Success(
        @SerializedName("data")
        val data: Int,
    )
}
