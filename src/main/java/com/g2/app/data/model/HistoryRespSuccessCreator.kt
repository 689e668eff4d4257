/*
 * Rebuilds a HistoryResp.Success from an int count, that many History records, then two ints, all
 * taken in constructor order.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class HistoryRespSuccessCreator : Parcelable.Creator<HistoryResp.Success> {
    override fun createFromParcel(parcel: Parcel): HistoryResp.Success =
        HistoryResp.Success(
            parcel.readInt().let { size ->
                ArrayList<HistoryBody.History>(size).apply {
                    // All size records must be read before the two trailing ints, which come last
                    // in the parcel.
                    repeat(size) {
                        this.add(kotlinx.parcelize.parcelableCreator<HistoryBody.History>().createFromParcel(parcel))
                    }
                }
            },
            parcel.readInt(),
            parcel.readInt(),
        )

    override fun newArray(size: Int): Array<HistoryResp.Success?> {
        return arrayOfNulls(size)
    }
}
