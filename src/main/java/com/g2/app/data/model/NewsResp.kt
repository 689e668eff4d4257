/*
 * Response model for a news notice; the "success" object may be null, and otherwise it carries
 * texts, an optional image, button labels and event values.
 */
package com.g2.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewsResp(
    @SerializedName("success") val data: NewsData?
) : Parcelable {

    /**
     * Some Kotlin names differ from the JSON keys: "top" maps to subTitle, and the right and left
     * buttons map to posButton and negButton.
     */
    @Parcelize
    data class NewsData(
        @SerializedName("title") val title: String,
        @SerializedName("top") val subTitle: String,
        @SerializedName("message") val message: String,
        @SerializedName("image_url") val image: String?,
        @SerializedName("right_button") val posButton: String,
        @SerializedName("left_button") val negButton: String?,
        @SerializedName("event") val event: Int,
        @SerializedName("extend") val extend: String?
    ) : Parcelable
}
