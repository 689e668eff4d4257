package app.adapter

/** The file types an animation is downloaded as, with the extension its cache file gets. */
enum class CollectAdapter(@JvmField val extension: String) {
    JSON(".json"),
    ZIP(".zip"),
    GZIP(".gz");

    /** The extension of the cache file while it is being written. */
    fun tempExtension(): String = ".temp$extension"

    override fun toString(): String = extension
}
