/*
 * Builds a TokenResp by reading its TokenData directly, since TokenResp.writeToParcel writes no
 * flag before it.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class TokenRespCreator : Parcelable.Creator<TokenResp> {
    override fun createFromParcel(parcel: Parcel): TokenResp =
        TokenResp(
            TokenResp.TokenData.CREATOR.createFromParcel(parcel),
        )

    override fun newArray(size: Int): Array<TokenResp?> {
        return arrayOfNulls(size)
    }
}
