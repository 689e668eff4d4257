// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.crypto

import java.io.InputStream

/** Reads a stored document as text. */
open class StreamDecoder {
    open fun decode(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).readText()
}
