/*
 * Holds one image ad and moves it through Android Parcels by hand, writing fields in a fixed order
 * that createFromParcel must read back in the same order. The nullable limit and countDown are
 * each preceded by a 0/1 presence flag.
 */
package com.g2.app.data.entity

import android.os.Parcel
import android.os.Parcelable

public data class ImageAdEntity(
    val id: Int,
    val name: String,
    val image: String,
    val link: String,
    val limit: Int?,
    val countDown: Int?,
) : Parcelable {
  /**
   * Short form for callers that have no name or limits: name becomes an empty string and both
   * limit and countDown are null.
   */
  public constructor(
    id: Int,
    image: String,
    link: String,
  ) : this(id, "", image, link, null, null)

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(this.id)
    dest.writeString(this.name)
    dest.writeString(this.image)
    dest.writeString(this.link)
    val limit = this.limit
    if (limit == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(limit)
    }
    val countDown = this.countDown
    if (countDown == null) {
      dest.writeInt(0)
      return
    }
    dest.writeInt(1)
    dest.writeInt(countDown)
  }

  public override fun describeContents(): Int = 0

  public companion object CREATOR : Parcelable.Creator<ImageAdEntity> {
    /**
     * A flag of 0 leaves the field null without reading another int, while bytes 1 then 30 give
     * limit 30.
     */
    public override fun createFromParcel(parcel: Parcel) = ImageAdEntity(
            id = parcel.readInt(),
            name = parcel.readString()!!,
            image = parcel.readString()!!,
            link = parcel.readString()!!,
            limit = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            countDown = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        )


    public override fun newArray(size: Int) = arrayOfNulls<ImageAdEntity?>(size)
  }
}
