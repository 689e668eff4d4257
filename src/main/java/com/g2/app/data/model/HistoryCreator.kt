/*
 * Reads one HistoryBody.History back from a parcel.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class HistoryCreator : Parcelable.Creator<HistoryBody.History> {
    override fun createFromParcel(parcel: Parcel): HistoryBody.History {
        // parcel order: int, string, int, the same as the constructor's
        val first = parcel.readInt()
        val text = parcel.readString()
        val second = parcel.readInt()
        return HistoryBody.History(
            first,
            text!!,
            second,
        )
    }

    override fun newArray(size: Int): Array<HistoryBody.History?> {
        return arrayOfNulls(size)
    }
}
