// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.datastore

import java.io.FileInputStream
import java.io.OutputStream
import kotlin.coroutines.Continuation

/** A stored value's serializer: its default, reading it, and writing it (a suspending call). */
interface DataSerializer {
    fun defaultValue(): Any

    fun readFrom(binder: FileInputStream): Any?

    fun writeTo(boomerangMethod: Any?, constants: OutputStream, zero: Continuation<Any?>): Any?
}
