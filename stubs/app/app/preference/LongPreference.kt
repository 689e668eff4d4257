// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package app.preference

import android.content.SharedPreferences

/** A Long kept under [key] in [preferences] ([default] until one is set). */
class LongPreference(private val preferences: SharedPreferences, private val key: String, private val default: Long) {
    fun get(): Long = preferences.getLong(key, default)

    fun set(value: Long) {
        preferences.edit().putLong(key, value).apply()
    }
}

/** A String kept under [key] in [preferences]. */
class StringPreference(private val preferences: SharedPreferences, private val key: String) {
    fun get(): String? = preferences.getString(key, null)

    fun set(value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
