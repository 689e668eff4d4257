package x4

/** Fresco's ImageRequest (R8 name). */
typealias d_2 = com.facebook.imagepipeline.request.ImageRequest

/** Fresco's ImageRequest.CacheChoice (R8 name): SMALL or DEFAULT disk cache. */
typealias b_2 = com.facebook.imagepipeline.request.ImageRequest.CacheChoice
