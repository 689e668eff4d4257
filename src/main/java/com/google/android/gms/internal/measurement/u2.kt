package com.google.android.gms.internal.measurement

/**
 * Small arithmetic and string helpers, written from their callers: [f] is the linear step
 * (a - b) * c + d (e.g. lerp from d with b == d), [j] prefixes a number with a message, [k] joins
 * two strings.
 */
object u2 {

    @JvmStatic
    fun f(a: Float, b: Float, c: Float, d: Float): Float = (a - b) * c + d

    @JvmStatic
    fun j(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun k(first: String?, second: String?): String = first + second

    /** Closes [closeable] (a cursor, a stream); whatever close throws reaches the caller. */
    @JvmStatic
    fun s(closeable: AutoCloseable) = closeable.close()
}
