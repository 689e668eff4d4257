/*
 * Carries email, code, password and confirmation under the SerializedName JSON keys that Gson
 * uses, and writes them to a parcel as four strings.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable
import creators.IndexedCreator

/**
 * 注册使用的信息
 */
data class SignupBody(
    @field:com.google.gson.annotations.SerializedName("email") val email: String,
    @field:com.google.gson.annotations.SerializedName("code") val code: String,
    @field:com.google.gson.annotations.SerializedName("password") val password: String,
    @field:com.google.gson.annotations.SerializedName("password_confirmation") val passwordConfirmation: String,
) : Parcelable {
    override fun toString(): String = "SignupBody(" +
            "email=$email" +
            ", code=$code" +
            ", pwd=$password" +
            ", pwdConfirm=$passwordConfirmation" +
            ")"

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the four strings in declaration order; whatever reads them back must take them in
     * this same order.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(email)
        parcel.writeString(code)
        parcel.writeString(password)
        parcel.writeString(passwordConfirmation)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignupBody> = IndexedCreator(20)
    }
}
