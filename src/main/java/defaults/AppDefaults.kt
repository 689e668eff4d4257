package defaults

/** Where a banner page takes its image from: DEFAULT is the ad's own image address. */
enum class AppDefaults {
    DEFAULT,
}
