package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class HistoryCreator : Parcelable.Creator<HistoryBody.History> {
    override fun createFromParcel(parcel: Parcel): HistoryBody.History {
        // parcel order: int, string, int; constructor order: int, int, string
        val first = parcel.readInt()
        val text = parcel.readString()
        val second = parcel.readInt()
        // The arguments are reordered here. Reading inline in constructor order would read part of
        // the string as the second int.
        return HistoryBody.History(
            first,
            second,
            text,
        )
    }

    override fun newArray(size: Int): Array<HistoryBody.History?> {
        return arrayOfNulls(size)
    }
}
