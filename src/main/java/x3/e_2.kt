package x3

/** Fresco's CacheKey (R8 name). */
typealias e_2 = com.facebook.cache.common.CacheKey
