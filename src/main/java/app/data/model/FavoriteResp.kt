/*
 * Models a response that holds one favorite record at "success"."data", with Gson keys given as
 * annotations. Serialization runs through FavoriteRespSerializer for the outer type and
 * FavoriteRespDataSerializer for Data.
 */
package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable(with = FavoriteRespSerializer::class)
data class FavoriteResp(
    @SerializedName("success")
    val success: Success,
) {
    @Serializable(with = FavoriteRespDataSerializer::class)
    data class Data(
        @SerializedName("comic_id")
        val comicId: String,
        @SerializedName("series")
        val series: String,
        @SerializedName("updated_at")
        val updatedAt: String,
        @SerializedName("user_id")
        val userId: Int,
    )

    @Serializable
    data class Success(
        @SerializedName("data")
        val data: Data,
    )
}
