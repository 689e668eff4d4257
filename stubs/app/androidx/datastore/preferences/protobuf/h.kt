// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package androidx.datastore.preferences.protobuf

/** An immutable byte string. */
class h(bytes: ByteArray) {
    private val bytes = bytes.copyOf()

    fun size(): Int = bytes.size

    /** The byte at [index]. */
    fun g(index: Int): Byte = bytes[index]
}
