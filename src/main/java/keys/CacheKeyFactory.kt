package keys

import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory

/** The image pipeline's cache keys: the default keys, built from each request's source URI. */
class CacheKeyFactory(@JvmField val kind: Int) : DefaultCacheKeyFactory()
