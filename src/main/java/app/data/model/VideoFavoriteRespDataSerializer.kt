/*
 * Converts the videoId, series, updatedAt and userId elements into VideoFavoriteResp.Data and back
 * through kotlinx.serialization. deserialize reads each element by index, in whatever order the
 * decoder yields them, and marks bits 0x01 to 0x08 in a mask. It then passes the mask and the
 * values to the Data constructor. serialize delegates the element writes to
 * VideoFavoriteResp.Data.write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * Serializer for VideoFavoriteResp.Data, with four required elements: two Ints and
 * two Strings.
 */
object VideoFavoriteRespDataSerializer :
    GeneratedSerializer<VideoFavoriteResp.Data> {
    /**
     * Element indices 0 to 3 fix which bit each element sets during decoding and the order
     * childSerializers must follow.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.g2.app.data.model.VideoFavoriteResp.Data",
            this,
            4
        ).apply {
            addElement("videoId", false)
            addElement("series", false)
            addElement("updatedAt", false)
            addElement("userId", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): VideoFavoriteResp.Data {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Ints start at 0 and Strings at null. Nothing in this method checks the mask, so Data
        // receives whatever was read, together with seen.
        var videoId = 0
        var series: String? = null
        var updatedAt: String? = null
        var userId = 0
        var seen = 0
        var shouldContinue = true
        while (shouldContinue) {
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> shouldContinue = false
                0 -> {
                    videoId = input.decodeIntElement(descriptor, 0)
                    seen = seen or 0x01
                }

                1 -> {
                    series = input.decodeStringElement(descriptor, 1)
                    seen = seen or 0x02
                }

                2 -> {
                    updatedAt = input.decodeStringElement(descriptor, 2)
                    seen = seen or 0x04
                }

                3 -> {
                    userId = input.decodeIntElement(descriptor, 3)
                    // With all four elements read, seen is 0x0F; a missing updatedAt, for example,
                    // leaves 0x0B.
                    seen = seen or 0x08
                }

                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Values are passed as mask, videoId, userId, series, updatedAt. This order differs from
        // the descriptor's, so any change to Data's constructor must keep this call in step.
        return VideoFavoriteResp.Data(
            seen,
            videoId,
            userId,
            series,
            updatedAt,
        )
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer, StringSerializer, IntSerializer)

    override fun serialize(encoder: Encoder, value: VideoFavoriteResp.Data) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        VideoFavoriteResp.Data.write(value, output, descriptor)
        output.endStructure(descriptor)
    }
}
