/*
 * Wraps an optional Success holding a title and a message, with Gson keys from SerializedName and
 * a parcel form that SuccessRespCreator reads back through the CREATOR fields.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

data class SuccessResp(
    @field:com.google.gson.annotations.SerializedName("success") val success: Success? = null,
) : Parcelable {
    override fun toString(): String = "SuccessResp(success=$success)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Writes 0 when success is null, and otherwise 1 followed by the Success fields, which is
        // the flag SuccessRespCreator checks.
        success.let {
            if (null == it) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    data class Success(
        @field:com.google.gson.annotations.SerializedName("title") val title: String? = null,
        @field:com.google.gson.annotations.SerializedName("msg") val msg: String? = null,
    ) : Parcelable {
        override fun toString(): String = "Success(title=$title, msg=$msg)"

        override fun describeContents(): Int = 0

        /**
         * Writes title then msg, the order SuccessRespSuccessCreator reads them in; either may be
         * null.
         */
        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeString(title)
            parcel.writeString(msg)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = SuccessRespSuccessCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessResp> = SuccessRespCreator()
    }
}
