package wa

import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** Gson's JsonParser under its R8 name: parses JSON text into a tree. */
object g_2 {
    /** Parses [json] into a JSON tree; malformed text throws Gson's JsonParseException. */
    @JvmStatic
    fun p(json: String): JsonElement = JsonParser.parseString(json)
}
