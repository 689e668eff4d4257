/*
 * Reads and writes VideoFavoriteResp as a kotlinx structure with one required element, success,
 * which is carried by VideoFavoriteSuccessSerializer. deserialize loops over element indices,
 * keeps the decoded success value and a seen flag, and passes both to the VideoFavoriteResp
 * constructor. serialize opens a structure and delegates the element write to
 * VideoFavoriteResp.write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object VideoFavoriteRespSerializer : GeneratedSerializer<VideoFavoriteResp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.VideoFavoriteResp", this, 1).apply {
            addElement("success", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun deserialize(decoder: Decoder): VideoFavoriteResp {
        val descriptor2: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor2)
        // Stays null unless element 0 is read; the constructor receives the mask alongside it to
        // judge completeness.
        var success: VideoFavoriteResp.Success? = null
        var decoding = true
        // Bit mask of the elements that were read
        var seen = 0
        while (decoding) {
            val index: Int = compositeDecoder.decodeElementIndex(descriptor2)
            if (index == -1) {
                decoding = false
            } else if (index == 0) {
                // previousValue carries the earlier value when success repeats in the input.
                success = compositeDecoder.decodeSerializableElement(
                    descriptor2,
                    0,
                    VideoFavoriteSuccessSerializer,
                    success
                )
                // Assigning 1 instead of OR-ing gives the same result here, because success is the
                // only element and uses bit 0.
                seen = 1
            } else {
                // Any index other than -1 or 0 is unexpected for a one-element descriptor and
                // throws UnknownFieldException.
                throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor2)
        return VideoFavoriteResp(seen, success)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(VideoFavoriteSuccessSerializer)
    }

    override fun serialize(encoder: Encoder, value: VideoFavoriteResp) {
        val descriptor2: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor2)
        VideoFavoriteResp.write(value, output, descriptor2)
        output.endStructure(descriptor2)
    }
}
