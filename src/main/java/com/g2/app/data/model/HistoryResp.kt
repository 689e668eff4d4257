/*
 * Response model whose "success" object holds one page of history entries, reusing
 * HistoryBody.History, plus the last page number and the total count.
 */
package com.g2.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryResp(@SerializedName("success") val success: Success) : Parcelable {

    @Parcelize
    data class Success(
        @SerializedName("data") val history: List<HistoryBody.History>,
        @SerializedName("lastPage") val lastPage: Int,
        @SerializedName("total") val total: Int
    ) : Parcelable
}
