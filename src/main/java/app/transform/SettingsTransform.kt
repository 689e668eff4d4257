package app.transform

import app.media.MediaHelper
import app.settings.Config
import app.settings.Transform
import org.json.JSONObject

/**
 * Reads version 3 settings: the cache duration ("cache_duration", in seconds, 3600 when absent)
 * and the expiry time ("expires_at", in ms; when absent the settings expire after the cache
 * duration). kind is the merged-class kind it was built with.
 */
class SettingsTransform(val kind: Int) : Transform {
    override fun parse(helper: MediaHelper, json: JSONObject): Config {
        val version = json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val expiresAt = if (json.has("expires_at")) json.optLong("expires_at") else System.currentTimeMillis() + cacheDuration * 1000L
        return Config(version, cacheDuration, expiresAt, json)
    }
}
