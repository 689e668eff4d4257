package app.cache

/**
 * A value several singletons share under one shrunk class (the database companion's encoder,
 * the options' key pool); [kind] tells which one this is.
 */
class StringEncoder(val kind: Int) : app.options.DigestUpdater {
    /**
     * As the options' key pool (kind 4) an option adds nothing to a cache key beyond its name, so
     * this writes nothing.
     */
    override fun update(keyBytes: ByteArray, value: Any?, messageDigest: java.security.MessageDigest) {
    }
}
