package app.image.error

/** An image that could not be decoded (Fresco's DecodeException: message and the encoded image). */
typealias EncodedImageException = com.facebook.imagepipeline.decoder.DecodeException
