package com.g2.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorResp(@SerializedName("error") val error: Error? = null) : Parcelable {

    @Parcelize
    data class Error(
        @SerializedName("title") val title: String? = null,
        @SerializedName("msg") val msg: String? = null,
        @SerializedName("vip") val vip: Boolean? = null
    ) : Parcelable
}
