package imageloader

/** Whether the app has already set up its image loader. */
object ImageLoaderState {
    @JvmStatic
    var initialized: Boolean = false
}
