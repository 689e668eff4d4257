package preferences

import kotlinx.serialization.Serializable

/** The general section of the stored app settings; [flags] holds its switches. */
@Serializable
data class GeneralPreferences(val flags: Int)

/** The display section of the stored app settings; [flags] holds its switches. */
@Serializable
data class DisplayPreferences(val flags: Int)

/** The sync section of the stored app settings; [flags] holds its switches. */
@Serializable
data class SyncPreferences(val flags: Int)

/** The privacy section of the stored app settings; [flags] holds its switches. */
@Serializable
data class PrivacyPreferences(val flags: Int)
