package com.google.android.gms.internal.measurement

/** The measurement SDK's immutable byte string (R8 name): [j] is its size, [g] the byte at an index. */
class Q1_2(private val bytes: ByteArray) {
    fun j(): Int = bytes.size

    fun g(index: Int): Byte = bytes[index]
}
