// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package storage

import java.io.FileInputStream

/** Reads and writes a store's value: its default, reading it from the file and writing it out. */
interface StoreSerializer {
    fun defaultValue(): Any

    fun readFrom(stream: FileInputStream): Any

    suspend fun writeTo(value: Any?, output: Da.f_2)
}
