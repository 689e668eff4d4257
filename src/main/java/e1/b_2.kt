package e1

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf

/**
 * The preferences store's empty value (R8 name of the MutablePreferences constructor over an
 * empty map): frozen gives the read-only empty preferences a failed read falls back to.
 */
fun b_2(startFrozen: Boolean): Any =
    if (startFrozen) emptyPreferences() else mutablePreferencesOf() as MutablePreferences
