package util

import android.content.Context
import android.content.SharedPreferences

/** The app's helpers the player controls call. */
object AppUtils {
    /** The app's default shared preferences (where the player keeps its mute and speed choices). */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences = prefs.PreferenceUtils.getDefaultPreferences(context)
}
