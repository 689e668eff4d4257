/*
 * Builds a HistoryResp by reading its Success part directly, with no presence flag, through the
 * CREATOR that parcelableCreator looks up.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class HistoryRespCreator : Parcelable.Creator<HistoryResp> {
    override fun createFromParcel(parcel: Parcel): HistoryResp =
        HistoryResp(
            kotlinx.parcelize.parcelableCreator<HistoryResp.Success>().createFromParcel(parcel),
        )

    override fun newArray(size: Int): Array<HistoryResp?> {
        return arrayOfNulls(size)
    }
}
