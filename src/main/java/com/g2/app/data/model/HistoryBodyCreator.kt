/*
 * Builds a HistoryBody from a parcel that holds an int count followed by that many History
 * records.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class HistoryBodyCreator : Parcelable.Creator<HistoryBody> {
    override fun createFromParcel(parcel: Parcel): HistoryBody =
        HistoryBody(
            parcel.readInt().let { size ->
                ArrayList<HistoryBody.History>(size).apply {
                    // A count of 0 gives an empty list; a negative count makes the ArrayList
                    // constructor above throw.
                    repeat(size) {
                        this.add(kotlinx.parcelize.parcelableCreator<HistoryBody.History>().createFromParcel(parcel))
                    }
                }
            },
        )

    override fun newArray(size: Int): Array<HistoryBody?> {
        return arrayOfNulls(size)
    }
}
