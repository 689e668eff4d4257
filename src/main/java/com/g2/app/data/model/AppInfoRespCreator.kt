/*
 * Rebuilds an AppInfoResp from a parcel by reading its one InfoData field, which has no null flag
 * before it.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class AppInfoRespCreator : Parcelable.Creator<AppInfoResp> {
    override fun createFromParcel(parcel: Parcel): AppInfoResp =
        AppInfoResp(
            AppInfoResp.InfoData.CREATOR.createFromParcel(parcel),
        )

    override fun newArray(size: Int): Array<AppInfoResp?> {
        return arrayOfNulls(size)
    }
}
