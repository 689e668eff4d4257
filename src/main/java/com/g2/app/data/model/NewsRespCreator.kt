/*
 * Turns a parcel into a NewsResp, where a leading int flags whether NewsData follows.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

class NewsRespCreator : Parcelable.Creator<NewsResp> {
    override fun createFromParcel(parcel: Parcel): NewsResp =
        NewsResp(
            parcel.readInt().let {
                // Flag 0 gives null and nothing more is read; any other value reads the NewsData
                // that follows.
                if (it == 0) {
                    null
                } else {
                    kotlinx.parcelize.parcelableCreator<NewsResp.NewsData>().createFromParcel(parcel)
                }
            },
        )

    override fun newArray(size: Int): Array<NewsResp?> {
        return arrayOfNulls(size)
    }
}
