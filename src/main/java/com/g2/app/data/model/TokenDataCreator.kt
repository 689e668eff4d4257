/*
 * Rebuilds TokenResp.TokenData by reading the token string, which must not be null or the !!
 * throws, and then the user id int.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class TokenDataCreator : Parcelable.Creator<TokenResp.TokenData> {
    override fun createFromParcel(parcel: Parcel): TokenResp.TokenData =
        TokenResp.TokenData(
            parcel.readString()!!,
            parcel.readInt(),
        )

    override fun newArray(size: Int): Array<TokenResp.TokenData?> {
        return arrayOfNulls(size)
    }
}
