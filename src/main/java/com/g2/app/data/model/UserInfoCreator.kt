package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

/** Reads a [UserInfoResp.UserInfo] in the order its writeToParcel wrote it; firstBuy follows a presence flag. */
class UserInfoCreator : Parcelable.Creator<UserInfoResp.UserInfo> {
    override fun createFromParcel(parcel: Parcel): UserInfoResp.UserInfo =
        UserInfoResp.UserInfo(
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

    override fun newArray(size: Int): Array<UserInfoResp.UserInfo?> = arrayOfNulls(size)
}
