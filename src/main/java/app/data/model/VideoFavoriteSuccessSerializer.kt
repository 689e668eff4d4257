/*
 * Converts VideoFavoriteResp.Success to and from kotlinx.serialization formats, with one required
 * element, "data", handled by VideoFavoriteRespDataSerializer. Decoding loops over element indices
 * until DECODE_DONE and records each index in a bit mask. It throws the library's missing-field
 * error if "data" never arrived, and otherwise builds Success from the decoded value. Encoding
 * writes data as element 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object VideoFavoriteSuccessSerializer :
    GeneratedSerializer<VideoFavoriteResp.Success> {
    /**
     * A single element at index 0 is declared non-optional, which is why deserialize requires bit
     * 1 of its mask.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.VideoFavoriteResp.Success", this, 1).apply {
            addElement("data", false)
        }

    /**
     * VideoFavoriteRespDataSerializer is listed as the only child, matching element 0 of the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(VideoFavoriteRespDataSerializer)

    override fun deserialize(decoder: Decoder): VideoFavoriteResp.Success {
        var seen = 0
        var data: VideoFavoriteResp.Data? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                val i = decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> data = decodeSerializableElement(
                        descriptor,
                        i,
                        VideoFavoriteRespDataSerializer,
                        data
                    )

                    else -> throw UnknownFieldException(i)
                }
                // Index 0 sets bit 1; input with no "data" key leaves the mask at 0, and the check
                // below then throws.
                seen = seen or (1 shl i)
            }
        }

        // Every element is required
        if ((seen and 1) != 1) throwMissingFieldException(seen, 1, descriptor)
        // The data assertion holds because the mask check has already thrown whenever "data" was
        // not decoded.
        return VideoFavoriteResp.Success(data!!)
    }

    override fun serialize(encoder: Encoder, value: VideoFavoriteResp.Success) {
        encoder.encodeStructure(descriptor) {
            // The data element is always written, since it is required and non-null in Success.
            encodeSerializableElement(
                descriptor,
                0,
                VideoFavoriteRespDataSerializer,
                value.data
            )

        }
    }

}
