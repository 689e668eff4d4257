// Stand-in for a library internal that the merged classes call (no served package has it under this name).
// (androidx.window's layout internals, as the copies w_2, t and u_2 name them.)
package androidx.window.layout

/** A window layout listener: it receives a layout info ([C_2]). */
interface A_2

/** A window backend, as [t] implements it. */
interface z_2

/** The legacy (sidecar) layout bridge: a [w_2] too. */
interface v_2 : w_2

/** Holder of the extension vendor API level [b] (0 when none). */
object a_2 {
    @JvmField
    var b: Int = 0
}
