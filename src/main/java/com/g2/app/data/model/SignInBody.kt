/*
 * Sign-in request body sending the email, the password and an integer platform value, serialized
 * by Gson.
 */
package com.g2.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SignInBody(
    @SerializedName("email") val email: String,
    @SerializedName("password") val pwd: String,
    @SerializedName("platform") val platform: Int
) : Parcelable
