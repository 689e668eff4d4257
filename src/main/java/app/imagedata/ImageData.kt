package app.imagedata

/** An encoded image (Fresco's). */
typealias EncodedImage = com.facebook.imagepipeline.image.EncodedImage

/** The quality an image is decoded to (Fresco's QualityInfo). */
typealias DecodeOptions = com.facebook.imagepipeline.image.QualityInfo

/** A decoded image (Fresco's CloseableImage). */
typealias DecodedImage = com.facebook.imagepipeline.image.CloseableImage
