package tls

import com.google.gson.JsonElement

/**
 * Gson's JsonParser under this package's name: parse and parseString both read one JSON value
 * from text; parseJson is the same call.
 */
object JsonParser {
    @JvmStatic
    fun parseString(json: String?): JsonElement = com.google.gson.JsonParser.parseString(json)

    @JvmStatic
    fun parse(json: String?): JsonElement = parseString(json)

    @JvmStatic
    fun parseJson(json: String?): JsonElement = parseString(json)
}

