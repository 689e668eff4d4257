/*
 * Describes one image page: a numbered entry with candidate URL strings, chapter, paging state,
 * dimensions and a success flag, written to a parcel by hand. Identity rests on id alone, so
 * equals and hashCode ignore every other field, including the mutable urls and success.
 */
package com.g2.app.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.atomic.AtomicInteger

class ImageUrl(
    val id: Int,
    val num: Int,
    var urls: Array<String>,
    val chapter: Int,
    val pagingState: Int,
    val height: Int,
    val width: Int,
    var success: Boolean,
) : Parcelable {

    /**
     * Takes the next id from the shared atomic counter, so ids built here are unique within one
     * process run; height and width start at 0 and success at false.
     */
    constructor(
        num: Int,
        urls: Array<String>,
        chapter: Int,
        pagingState: Int,
    ) : this(
        id = idCounter.getAndAdd(1),
        num = num,
        urls = urls,
        chapter = chapter,
        pagingState = pagingState,
        height = 0,
        width = 0,
        success = false,
    )

    // Equality is by id only
    override fun equals(other: Any?): Boolean {
        return other is ImageUrl && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        return "ImageUrl(" + "id=" + id + ", num=" + num + ", urls=${urls.contentToString()}" + ", chapter=" + chapter + ", pagingState=" + pagingState +
                ", height=" + height + ", width=" + width +
                ", success=" + success +
                ")"
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the boolean travels as an
     * int, and any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.createStringArray() as Array<String>,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(num)
        parcel.writeStringArray(urls)
        parcel.writeInt(chapter)
        parcel.writeInt(pagingState)
        parcel.writeInt(height)
        parcel.writeInt(width)
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageUrl> {
        /**
         * The counter restarts at 0 in each process. Objects restored from a parcel keep their old
         * id and do not advance it.
         */
        private val idCounter = AtomicInteger(0)

        override fun createFromParcel(parcel: Parcel): ImageUrl {
            return ImageUrl(parcel)
        }

        override fun newArray(size: Int): Array<ImageUrl?> {
            return arrayOfNulls(size)
        }
    }
}
