package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class VideoFavoriteResp(
    @SerializedName("success")
    val success: Success
) {

    companion object

    @Serializable
    data class Success(
        @SerializedName("data")
        val data: Data
    ) {
        companion object
    }

    @Serializable
    data class Data(
        @SerializedName("animat_id")
        val videoId: Int,
        @SerializedName("series")
        val series: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("user_id")
        val userId: Int
    ) {
        companion object
    }
}
