/*
 * Rebuilds a SuccessResp from the form SuccessResp.writeToParcel produces: an int flag, then the
 * Success only when it is present.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class SuccessRespCreator : Parcelable.Creator<SuccessResp> {
    override fun createFromParcel(parcel: Parcel): SuccessResp =
        SuccessResp(
            parcel.readInt().let {
                // Flag 0 gives a null success; 1 reads title and msg next.
                if (it == 0) {
                    null
                } else {
                    SuccessResp.Success.CREATOR.createFromParcel(parcel)
                }
            },
        )

    override fun newArray(size: Int): Array<SuccessResp?> {
        return arrayOfNulls(size)
    }
}
