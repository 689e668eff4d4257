/*
 * Wraps a UserInfo parsed from the JSON key success, and parcels it by writing only the UserInfo
 * fields, which UserInfoRespCreator reads straight back through UserInfo.CREATOR.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 用户信息
 */
data class UserInfoResp(
    @field:com.google.gson.annotations.SerializedName("success") val data: UserInfo,
) : Parcelable {
    override fun toString(): String =
        "UserInfoResp(" +
                "data=$data" +
                ")"

    override fun describeContents(): Int = 0

    /**
     * No presence flag is written because data is non-null.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) = data.writeToParcel(parcel, flags)

    /**
     * The JSON key level_expiry maps to levelExpiry, which toString prints as vipExpiry; email,
     * levelExpiry and firstBuy may be null.
     */
    data class UserInfo(
        @field:com.google.gson.annotations.SerializedName("id") val uid: Int,
        @field:com.google.gson.annotations.SerializedName("email") val email: String?,
        @field:com.google.gson.annotations.SerializedName("level") val level: Int,
        @field:com.google.gson.annotations.SerializedName("level_expiry") val levelExpiry: String?,
        @field:com.google.gson.annotations.SerializedName("first_buy") val firstBuy: Int?,
    ) : Parcelable {
        override fun toString(): String =
            "UserInfo(" +
                    "uid=$uid" +
                    ", email=$email" +
                    ", level=$level" +
                    ", vipExpiry=$levelExpiry" +
                    ", firstBuy=$firstBuy" +
                    ")"

        override fun describeContents(): Int = 0

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int,
        ) {
            // The order is uid, email, level, levelExpiry, then firstBuy, and any reader has to
            // follow it exactly.
            parcel.writeInt(uid)
            parcel.writeString(email)
            parcel.writeInt(level)
            parcel.writeString(levelExpiry)
            // A null firstBuy writes a single 0, while a value such as 5 writes 1 then 5, so a
            // reader must check the flag before reading another int.
            firstBuy.let {
                if (null == it) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserInfo> = UserInfoCreator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoResp> = UserInfoRespCreator()
    }
}
