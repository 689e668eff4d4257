package app.imageformat

/** An image format (Fresco's). */
typealias ImageFormat = com.facebook.imageformat.ImageFormat

/** The image formats Fresco knows. */
typealias KnownImageFormats = com.facebook.imageformat.DefaultImageFormats
