// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package a8

import java.io.IOException

/** A failure to encode a value. */
class b_2 @JvmOverloads constructor(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

/** Names one field of an encoded object: [a] is the field name. */
class c_2(@JvmField val a: String)

/** Encodes an object's fields into an object context (a e_2); encoders.ObjectEncoder2 is the same interface. */
interface d_2 : encoders.ObjectEncoder2 {
    @Throws(IOException::class)
    override fun a(obj: Any?, context: Any?)
}

/** Receives an object's fields: f any value, b Int, a Long, g Boolean, c Double. */
interface e_2 {
    @Throws(IOException::class)
    fun f(field: c_2, value: Any?): e_2

    @Throws(IOException::class)
    fun b(field: c_2, value: Int): e_2

    @Throws(IOException::class)
    fun a(field: c_2, value: Long): e_2

    @Throws(IOException::class)
    fun g(field: c_2, value: Boolean): e_2

    @Throws(IOException::class)
    fun c(field: c_2, value: Double): e_2
}

/** Encodes a value into a value context (a g_2). */
interface f_2 {
    @Throws(IOException::class)
    fun a(value: Any?, context: Any?)
}

/** Receives a bare value: d a String, e a Boolean. */
interface g_2 {
    @Throws(IOException::class)
    fun d(value: String): g_2

    @Throws(IOException::class)
    fun e(value: Boolean): g_2
}
