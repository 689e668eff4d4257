/*
 * Turns a parcel into an ErrorResp, where a leading int flags whether an Error follows.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class ErrorRespCreator : Parcelable.Creator<ErrorResp> {
    override fun createFromParcel(parcel: Parcel): ErrorResp =
        ErrorResp(
            parcel.readInt().let {
                // Flag 0 gives null and nothing more is read; any other value reads the Error that
                // follows.
                if (it == 0) {
                    null
                } else {
                    kotlinx.parcelize.parcelableCreator<ErrorResp.Error>().createFromParcel(parcel)
                }
            },
        )

    override fun newArray(size: Int): Array<ErrorResp?> {
        return arrayOfNulls(size)
    }
}
