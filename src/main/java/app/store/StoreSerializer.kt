package app.store

import app.sink.DataSink
import java.io.FileInputStream

/** Serializes a store's value: its empty value, reading it from the file and writing it to the sink. */
interface StoreSerializer {
    fun createEmpty(): Any

    fun readStream(stream: FileInputStream): Any

    suspend fun sync(value: Any?, sink: DataSink)
}
