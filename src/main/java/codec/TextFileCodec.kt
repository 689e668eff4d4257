package codec

import java.io.InputStream
import java.io.OutputStream

/** Reads and writes a file's whole content as UTF-8 text. */
class TextFileCodec {
    fun readText(stream: InputStream): String = stream.readBytes().toString(Charsets.UTF_8)

    fun writeText(output: OutputStream, text: String) {
        output.write(text.toByteArray(Charsets.UTF_8))
    }
}
