/*
 * Reads title then msg as strings, the order Success.writeToParcel writes them in, to rebuild a
 * SuccessResp.Success; a null stays null.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class SuccessRespSuccessCreator : Parcelable.Creator<SuccessResp.Success> {
    override fun createFromParcel(parcel: Parcel): SuccessResp.Success =
        SuccessResp.Success(
            parcel.readString(),
            parcel.readString(),
        )

    override fun newArray(size: Int): Array<SuccessResp.Success?> {
        return arrayOfNulls(size)
    }
}
