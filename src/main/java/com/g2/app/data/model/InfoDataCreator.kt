/*
 * Rebuilds an AppInfoResp.InfoData by reading its seventeen fields from a parcel strictly in
 * constructor order.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class InfoDataCreator : Parcelable.Creator<AppInfoResp.InfoData> {
    /**
     * The first int maps 0 to false and anything else to true; each nullable boolean reads a
     * second int only after a nonzero flag, so 1 then 0 gives false while a lone 0 gives null.
     */
    override fun createFromParcel(parcel: Parcel): AppInfoResp.InfoData =
        AppInfoResp.InfoData(
            parcel.readInt().let { if (it == 0) false else true },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            // a presence flag precedes the nullable boolean value
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        )

    override fun newArray(size: Int): Array<AppInfoResp.InfoData?> {
        return arrayOfNulls(size)
    }
}
