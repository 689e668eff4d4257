// Stand-in for a library internal that the merged classes call (no served package has it under this name).
package android.support.v4.media

/** The metadata key types MediaMetadataCompat registers (its field is package-private). */
object MetadataKeys {
    @JvmField val d: Map<String, Int> = MediaMetadataCompat.METADATA_KEYS_TYPE
}
