/*
 * Request body for a password change, serialized by Gson under the old_password, password and
 * password_confirmation keys and parcelable as three strings in that order.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

public data class ChangePwdBody(
    @SerializedName("old_password") public val oldPwd: String,
    @SerializedName("password") public val pwd: String,
    @SerializedName("password_confirmation") public val pwdConfirm: String,
) : Parcelable {
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.oldPwd)
    dest.writeString(this.pwd)
    dest.writeString(this.pwdConfirm)
  }

  public override fun describeContents(): Int = 0

  public companion object CREATOR : Parcelable.Creator<ChangePwdBody> {
    /**
     * Arguments are positional, so the read order old, new, confirmation must match writeToParcel;
     * a null string throws on the !! assertion.
     */
    public override fun createFromParcel(parcel: Parcel) = ChangePwdBody(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )


    public override fun newArray(size: Int) = arrayOfNulls<ChangePwdBody?>(size)
  }
}
