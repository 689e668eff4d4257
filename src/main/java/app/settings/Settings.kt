package app.settings

import app.media.MediaHelper
import org.json.JSONObject

/** App settings read from the settings JSON: version, cache duration (s), expiry time (ms) and the JSON itself. */
class Config(
    val settingsVersion: Int,
    val cacheDurationSeconds: Int,
    val expiresAtMillis: Long,
    val json: JSONObject,
)

/** Builds the settings of one settings version from their JSON. */
interface Transform {
    fun parse(helper: MediaHelper, json: JSONObject): Config
}
