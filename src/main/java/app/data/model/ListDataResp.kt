package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class ListDataResp<T>(
    @SerializedName("success") val data: ListData<T>
) {

    @Serializable
    data class ListData<T>(
        @SerializedName("lastPage") val lastPage: Int,
        @SerializedName("total") val total: Int,
        @SerializedName("data") val data: List<T>
    )
}
