package app.cache

import app.media.MediaHelper
import app.settings.Config
import app.settings.Transform
import org.json.JSONObject

/**
 * Reads settings of a version no other transform knows: only the cache duration is taken from
 * the JSON ("cache_duration", in seconds, 3600 when absent) and the settings expire after it.
 * kind is the merged-class kind it was built with.
 */
class DefaultTransform(val kind: Int) : Transform {
    override fun parse(helper: MediaHelper, json: JSONObject): Config {
        val version = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        return Config(version, cacheDuration, System.currentTimeMillis() + cacheDuration * 1000L, json)
    }
}
