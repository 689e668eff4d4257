// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.cast

/** Holder of the shared empty immutable map [g]. */
object N_2 {
    @JvmField
    val g: Map<Any?, Any?> = java.util.Collections.emptyMap()
}
