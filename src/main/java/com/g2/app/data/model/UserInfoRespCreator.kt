/*
 * Rebuilds a UserInfoResp by reading its UserInfo directly through UserInfo.CREATOR, matching a
 * writer that puts no flag before it.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class UserInfoRespCreator : Parcelable.Creator<UserInfoResp> {
    override fun createFromParcel(parcel: Parcel): UserInfoResp =
        UserInfoResp(
            UserInfoResp.UserInfo.CREATOR.createFromParcel(parcel),
        )

    override fun newArray(size: Int): Array<UserInfoResp?> {
        return arrayOfNulls(size)
    }
}
