package app.options

/** Options of an image decode (Fresco's). */
typealias ImageDecodeOptions = com.facebook.imagepipeline.common.ImageDecodeOptions
