/*
 * Request body that sends a list of history entries under the JSON key "insert"; it is parcelable
 * so it can pass between Android components.
 */
package com.g2.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryBody(
    @SerializedName("insert") val history: List<History>
) : Parcelable {

    /**
     * The Kotlin names differ from the JSON keys: id is read from "comic_id" and hash from
     * "series".
     */
    @Parcelize
    data class History(
        @SerializedName("comic_id") val id: Int,
        @SerializedName("series") val hash: String,
        @SerializedName("last_page") val lastPage: Int
    ) : Parcelable
}
