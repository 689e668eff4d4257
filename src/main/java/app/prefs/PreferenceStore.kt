package app.prefs

import android.content.Context
import android.content.SharedPreferences
import app.util.AppContext

/**
 * The app's preferences file named [name]; an empty name is the default file
 * ("<package>_preferences", the one the preference properties use). [owner] is unused.
 */
class PreferenceStore(private val name: String, @Suppress("UNUSED_PARAMETER") owner: Any?) {
    fun getPreferences(): SharedPreferences {
        val context = AppContext.get()
        val file = name.ifEmpty { "${context.packageName}_preferences" }
        return context.getSharedPreferences(file, Context.MODE_PRIVATE)
    }
}
