/*
 * Wraps the TokenData found under the JSON key success; parcelling writes only token then user id
 * with no wrapper bytes, and TokenRespCreator reads them back through TokenDataCreator.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Token接口返回的数据
 */
data class TokenResp(
    @field:com.google.gson.annotations.SerializedName("success") val data: TokenData,
) : Parcelable {
    override fun toString(): String =
        "TokenResp(" +
                "data=$data" +
                ")"

    override fun describeContents(): Int = 0

    /**
     * Delegates straight to data, so the parcel holds no presence flag; data is non-null, so none
     * is needed.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) = data.writeToParcel(parcel, flags)

    /**
     * userId is a var, so it can change after creation, and because it is a constructor property
     * that also changes equals and hashCode.
     */
    data class TokenData(
        @field:com.google.gson.annotations.SerializedName("token") val token: String,
        @field:com.google.gson.annotations.SerializedName("user_id") var userId: Int,
    ) : Parcelable {
        override fun toString(): String =
            "TokenData(" +
                    "token=$token" +
                    ", userId=$userId" +
                    ")"

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            parcel.writeString(token)
            parcel.writeInt(userId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TokenData> = TokenDataCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenResp> = TokenRespCreator()
    }
}
