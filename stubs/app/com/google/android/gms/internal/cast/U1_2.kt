// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package com.google.android.gms.internal.cast

/** An immutable byte string. */
class U1_2(bytes: ByteArray) {
    private val bytes = bytes.copyOf()

    /** The number of bytes. */
    fun j(): Int = bytes.size

    /** The byte at [index]. */
    fun g(index: Int): Byte = bytes[index]
}
