/*
 * Request body that sends a required channel under "install" and an optional utm value under
 * "source".
 */
package com.g2.app.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class InstallBody(
    @SerializedName("install") val channel: String,
    @SerializedName("source") val utm: String?
) : Parcelable
