/*
 * Request body for resetting a password by email and code, sending the new password and its
 * confirmation under the Gson keys.
 */
package com.g2.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResetPwdBody(
    @SerializedName("email") val email: String,
    @SerializedName("code") val code: String,
    @SerializedName("password") val pwd: String,
    @SerializedName("password_confirmation") val pwdConfirm: String
) : Parcelable
