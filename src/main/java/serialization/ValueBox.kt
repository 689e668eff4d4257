package serialization

import java.io.InputStream
import java.io.OutputStream

/**
 * The text codec a data store's serializer reads and writes its file with: the whole stream as UTF-8
 * text.
 */
class ValueBox {
    fun decode(input: InputStream): String = input.readBytes().toString(Charsets.UTF_8)

    fun encode(output: OutputStream, text: String) {
        output.write(text.toByteArray(Charsets.UTF_8))
    }
}
