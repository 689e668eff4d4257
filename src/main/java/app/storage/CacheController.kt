package app.storage

/** Controls a cache: [clear] drops what it holds. */
interface CacheController {
    fun clear()
}
