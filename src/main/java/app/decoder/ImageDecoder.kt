package app.decoder

import app.imagedata.DecodeOptions
import app.imagedata.DecodedImage
import app.imagedata.EncodedImage
import app.options.ImageDecodeOptions

/** Decodes an encoded image ([length] bytes of it) with the given quality and options. */
interface ImageDecoder {
    fun decodeImage(image: EncodedImage, length: Int, decodeOptions: DecodeOptions, options: ImageDecodeOptions): DecodedImage?
}
