// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package jsonformat

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Decodes JSON trees with one shared configuration. */
class JsonFormat(private val json: Json) {
    fun <T> decode(deserializer: DeserializationStrategy<T>, element: JsonElement): T =
        json.decodeFromJsonElement(deserializer, element)

    companion object {
        @JvmField val shared = JsonFormat(Json { ignoreUnknownKeys = true })
    }
}
