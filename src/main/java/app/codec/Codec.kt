package app.codec

import app.sink.DataSink
import java.io.InputStream

/** Reads a store's text from its file and writes it back. */
interface Codec {
    fun read(stream: InputStream): String

    fun write(text: String, sink: DataSink)
}
