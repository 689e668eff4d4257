package creators

import android.os.Parcel
import android.os.Parcelable
import com.g2.app.data.model.SignupBody
import com.g2.app.data.model.TokenBody

/**
 * Parcelable creator shared by the request bodies; [kind] picks the class: 20 SignupBody,
 * 21 TokenBody. Each reads the fields in the order its writeToParcel wrote them.
 */
class IndexedCreator<T>(private val kind: Int) : Parcelable.Creator<T> {
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        20 -> SignupBody(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        21 -> TokenBody(parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        else -> throw IllegalArgumentException("No creator of kind $kind")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        20 -> arrayOfNulls<SignupBody>(size)
        21 -> arrayOfNulls<TokenBody>(size)
        else -> throw IllegalArgumentException("No creator of kind $kind")
    } as Array<T?>
}
