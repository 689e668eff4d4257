// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.cast

import com.google.android.datatransport.Transformer

/** Encodes cast log events for upload. */
object x_2 {
    /** A log event's bytes: the events are handed over already serialized. */
    @JvmField
    val a: Transformer<Any?, ByteArray> = Transformer { event -> event as ByteArray }
}
