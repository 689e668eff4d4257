/*
 * Carries universal id, platform number, model and key under the SerializedName JSON keys, and
 * writes them to a parcel in declaration order.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable
import creators.IndexedCreator

/**
 * 创建Token使用的信息
 */
data class TokenBody(
    @field:com.google.gson.annotations.SerializedName("universal_id") val universalId: String,
    @field:com.google.gson.annotations.SerializedName("platform") val platform: Int,
    @field:com.google.gson.annotations.SerializedName("model") val model: String,
    @field:com.google.gson.annotations.SerializedName("key") val key: String,
) : Parcelable {
    override fun toString(): String =
        "TokenBody(" +
                "uid=$universalId" +
                ", platform=$platform" +
                ", model=$model" +
                ", key=$key" +
                ")"

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The platform is the only int; the strings around it keep their declared order, so any reader
     * must take string, int, string, string.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(universalId)
        parcel.writeInt(platform)
        parcel.writeString(model)
        parcel.writeString(key)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TokenBody> = IndexedCreator(21)
    }
}
