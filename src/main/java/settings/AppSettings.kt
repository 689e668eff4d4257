package settings

import kotlinx.serialization.Serializable
import preferences.DisplayPreferences
import preferences.GeneralPreferences
import preferences.PrivacyPreferences
import preferences.SyncPreferences

/** The app settings stored as JSON in a file, by section. */
@Serializable
data class AppSettings(
    val general: GeneralPreferences,
    val display: DisplayPreferences,
    val sync: SyncPreferences,
    val privacy: PrivacyPreferences,
)
