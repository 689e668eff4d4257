// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package r6

import android.os.IBinder

/** A remote service: [f] its binder, [g] its interface descriptor. */
class a_2(@JvmField val f: IBinder, @JvmField val g: String)

/** A connected client; s() is its service. */
open class c_2(private val service: Any?) {
    fun s(): Any? = service
}
