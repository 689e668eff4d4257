package com.google.protobuf

import android.content.Context
import android.graphics.BitmapFactory
import app.ads.AdType
import app.ads2.AdCrypto
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.decoder.ImageDecoder
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.facebook.imagepipeline.image.EncodedImage
import com.facebook.imagepipeline.image.QualityInfo

/**
 * The reader's image decoder: the downloaded bytes are encrypted, so they are decrypted with
 * [cryptUtils] for their [type] (a comic page or an ad) and then decoded into a bitmap.
 */
class A0_2(
    val cryptUtils: AdCrypto,
    val type: AdType,
    val context: Context,
) : ImageDecoder {

    override fun decode(
        encodedImage: EncodedImage,
        length: Int,
        qualityInfo: QualityInfo,
        options: ImageDecodeOptions,
    ): CloseableImage? {
        val encrypted = encodedImage.inputStream?.use { it.readBytes() } ?: return null
        val bytes = cryptUtils.decryptBytes(type, encrypted)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        return CloseableStaticBitmap.of(bitmap, SimpleBitmapReleaser.getInstance(), qualityInfo, 0)
    }
}
