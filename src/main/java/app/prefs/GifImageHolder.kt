/*
 * Backs a delegated property with the default preferences file, which the getter below fetches
 * again through the app context on each read and write. The getter chooses the typed getter from
 * the class of default, while the setter chooses the typed putter from the class of the value
 * being written.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContext
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept in the app's default shared preferences ("<package>_preferences") under [key];
 * it reads [default] until a value is stored. Strings, booleans, ints, longs and floats.
 */
class GifImageHolder<T>(@JvmField val key: String, @JvmField val default: T) : ReadWriteProperty<Any?, T> {

    /**
     * A computed getter with no backing field, so no SharedPreferences instance is kept between
     * accesses.
     */
    private val preferences: SharedPreferences
        get() {
            val context = AppContext.get()
            return context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
        }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = preferences
        // The branch depends on default's runtime class, not on T. For example, a default of 0
        // reads through getInt, and a null default matches no branch and throws.
        return when (default) {
            is String -> prefs.getString(key, default)
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = preferences.edit()
        // A null value matches no branch and throws before anything is written.
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("Unsupported preference type for $key")
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously, so a
        // read right after this sees the new value.
        editor.apply()
    }
}
