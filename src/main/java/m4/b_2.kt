package m4

/** Fresco's BufferedDiskCache (R8 name). */
typealias b_2 = com.facebook.imagepipeline.cache.BufferedDiskCache
