package app.decoder

import com.facebook.imagepipeline.image.QualityInfo
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.common.ImageDecodeOptions

/** Decodes an encoded image ([length] bytes of it) with the given quality and options. */
interface ImageDecoder {
    fun decodeImage(image: EncodedImage, length: Int, decodeOptions: QualityInfo, options: ImageDecodeOptions): CloseableImage?
}
