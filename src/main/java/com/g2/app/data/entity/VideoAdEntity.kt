/*
 * Holds one video ad and parcels it by hand; unlike ImageAdEntity every numeric field is non-null,
 * so limit and countDown are written as plain ints with no presence flag.
 */
package com.g2.app.data.entity

import android.os.Parcel
import android.os.Parcelable

public data class VideoAdEntity(
    val id: Int,
    val title: String,
    val video: String,
    val link: String,
    val limit: Int,
    val countDown: Int,
) : Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.id)
    dest.writeString(this.title)
    dest.writeString(this.video)
    dest.writeString(this.link)
    dest.writeInt(this.limit)
    dest.writeInt(this.countDown)
  }

  public companion object CREATOR : Parcelable.Creator<VideoAdEntity> {
    /**
     * Reads in the exact order writeToParcel writes; a null string coming out of the parcel throws
     * on the !! assertion.
     */
    public override fun createFromParcel(parcel: Parcel) = VideoAdEntity(
            id = parcel.readInt(),
            title = parcel.readString()!!,
            video = parcel.readString()!!,
            link = parcel.readString()!!,
            limit = parcel.readInt(),
            countDown = parcel.readInt(),
        )


    public override fun newArray(size: Int) = arrayOfNulls<VideoAdEntity?>(size)
  }
}
