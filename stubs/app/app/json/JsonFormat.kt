// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.json

import kotlinx.serialization.json.Json

/** The JSON format: [Default] is kotlinx's default Json instance. */
object JsonFormat {
    @JvmField val Default: Json = Json
}
