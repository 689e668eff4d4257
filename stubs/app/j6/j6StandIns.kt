// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package j6

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import O6.i_2

/** The cast API a transaction runs on. */
open class p_2

/** A connected client; s() is its service. */
open class q_2(private val service: Any?) {
    fun s(): Any? = service
}

/** The remote service at [binder]: h() starts a call, m0(parcel, code) sends it one way. */
class g_2(private val binder: IBinder, private val descriptor: String) {
    fun h(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(descriptor)
        return parcel
    }

    fun m0(parcel: Parcel, code: Int) {
        try {
            binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY)
        } finally {
            parcel.recycle()
        }
    }
}

/** The callback binder of a call: it completes [completion] ([kind] is the call's variant). */
class o_2(@JvmField val kind: Int, @JvmField val completion: i_2) : Binder()
