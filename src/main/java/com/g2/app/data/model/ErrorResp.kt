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

    companion object {
        /** Error(title, msg, mask): the mask's bits 1 (title) and 4 (vip) mark fields left at their defaults. */
        fun Error(title: String?, msg: String?, mask: Int): Error =
            Error(title = if (mask and 1 != 0) null else title, msg = if (mask and 2 != 0) null else msg)

        /** Builds an Error whose msg is the one message text given under any of these names. */
        fun Error(
            message: String? = null, error: String? = null, errorMessage: String? = null, description: String? = null,
            reason: String? = null, code: Any? = null, field: String? = null, status: Int? = null, type: String? = null,
            name: String? = null
        ): Error = Error(msg = message ?: error ?: errorMessage ?: description ?: reason ?: code as? String)
    }
}
