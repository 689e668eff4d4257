package app.core

import android.content.Context
import android.preference.PreferenceManager

/** Supplies the stored preferences of [context] (kind 0: the context's default preferences). */
class PreferencesSupplier(val kind: Int, val context: Context?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> PreferenceManager.getDefaultSharedPreferences(context)
        else -> throw IllegalArgumentException("Unknown kind: $kind")
    }
}
