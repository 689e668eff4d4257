package image

/** The decoded animated image a renderer draws from (its image is the GifImage). */
typealias GifImageHolder = com.facebook.imagepipeline.animated.base.AnimatedImageResult
