package app.image

/** Fresco's default decoder: it picks the decoder for each image format. */
typealias ImageDecoderRegistry = com.facebook.imagepipeline.decoder.DefaultImageDecoder

/** The decoded animated image a renderer draws from. */
typealias GifImageHolder = com.facebook.imagepipeline.animated.base.AnimatedImageResult
