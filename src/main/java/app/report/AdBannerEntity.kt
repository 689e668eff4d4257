package app.report

import android.content.Context
import app.util.AppContext

/**
 * One install-report record kept in the app's default preferences, picked by [kind]: 2 the
 * install channel, 3 the utm source it came from. [commitNow] writes synchronously; otherwise the
 * write is applied in the background.
 */
class AdBannerEntity(val kind: Int, val value: String, val commitNow: Boolean) {

    fun save() {
        val key = when (kind) {
            2 -> "install_channel"
            3 -> "install_source"
            else -> throw IllegalArgumentException("Unknown install record kind $kind")
        }
        val context = AppContext.get()
        val editor = context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
        if (commitNow) editor.commit() else editor.apply()
    }
}
