// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.header

import java.io.IOException

/** The end of the data was reached while reading an image header. */
class EndOfFileException : IOException("Unexpectedly reached end of a file")

/** Reads an image header: big-endian 16-bit and 8-bit values, blocks, and skips. */
interface HeaderReader {
    @Throws(IOException::class)
    fun readUInt16(): Int

    @Throws(IOException::class)
    fun readUInt8(): Short

    @Throws(IOException::class)
    fun read(b: ByteArray, off: Int): Int

    @Throws(IOException::class)
    fun skip(n: Long): Long
}
