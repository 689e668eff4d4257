// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.cast

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable

/** Parcel helpers. */
object t {
    /** Writes a binder (or an interface's binder, or null). */
    @JvmStatic
    fun d(parcel: Parcel, binder: Any?) {
        when (binder) {
            null -> parcel.writeStrongBinder(null)
            is IBinder -> parcel.writeStrongBinder(binder)
            is IInterface -> parcel.writeStrongBinder(binder.asBinder())
            else -> throw IllegalArgumentException("not a binder: $binder")
        }
    }

    /** Writes a 0/1 presence flag, then the parcelable when present. */
    @JvmStatic
    fun c(parcel: Parcel, value: Parcelable?) {
        if (value == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            value.writeToParcel(parcel, 0)
        }
    }
}
