package prefs

import android.content.Context
import android.content.SharedPreferences

object PreferenceUtils {
    /** The app's default shared preferences ("<package>_preferences"), the file [PreferenceDelegate] reads. */
    fun getDefaultPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
}
