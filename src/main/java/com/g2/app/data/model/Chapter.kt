/*
 * Describes a chapter with its hash, id, title, optional cover, type, optional number, page count
 * and locked state, and parcels these fields by hand in declaration order. Only pages is mutable,
 * so a parceled copy keeps whatever count it held when written.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable

public data class Chapter(
    public val hash: String,
    public val chapterId: Int,
    public val title: String,
    public val cover: String?,
    public val type: Int,
    public val chapterNum: Int?,
    public var pages: Int,
    public val isLocked: Boolean,
) : Parcelable {
  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.hash)
    dest.writeInt(this.chapterId)
    dest.writeString(this.title)
    dest.writeString(this.cover)
    dest.writeInt(this.type)
    // chapterNum is flagged: null writes just 0, while 12 writes 1 then 12, and the reader reads
    // the second int only after a nonzero flag.
    val chapterNum = this.chapterNum
    if (chapterNum == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(chapterNum)
    }
    dest.writeInt(this.pages)
    dest.writeInt(this.isLocked.compareTo(false))
  }

  public override fun describeContents(): Int = 0

  public companion object CREATOR : Parcelable.Creator<Chapter> {
    public override fun createFromParcel(parcel: Parcel) = Chapter(
            hash = parcel.readString()!!,
            chapterId = parcel.readInt(),
            title = parcel.readString()!!,
            cover = parcel.readString(),
            type = parcel.readInt(),
            chapterNum = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
            pages = parcel.readInt(),
            isLocked = parcel.readInt() == 1,
        )


    public override fun newArray(size: Int) = arrayOfNulls<Chapter?>(size)
  }
}
