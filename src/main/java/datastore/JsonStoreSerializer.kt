package datastore

import androidx.datastore.core.Serializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import serialization.ValueBox
import java.io.InputStream
import java.io.OutputStream

/**
 * A data store file's serializer: the record as JSON text through [box]. An empty or undecodable file
 * reads as [defaultValue]; keys the record does not know are skipped.
 */
open class JsonStoreSerializer<T>(
    private val serializer: KSerializer<T>,
    override val defaultValue: T,
    private val box: ValueBox,
) : Serializer<T> {
    override suspend fun readFrom(input: InputStream): T {
        return try {
            json.decodeFromString(serializer, box.decode(input))
        } catch (e: SerializationException) {
            defaultValue
        }
    }

    override suspend fun writeTo(t: T, output: OutputStream) {
        box.encode(output, json.encodeToString(serializer, t))
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
