/*
 * Reads and writes JpHomeResp as a structure with one required element, data, which is encoded
 * through JpHomeDataSerializer. deserialize collects that element and a one-bit mask, then lets
 * the JpHomeResp constructor reject input that lacked it. serialize delegates the element write to
 * JpHomeResp.writeSelf.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object JpHomeRespSerializer : GeneratedSerializer<JpHomeResp> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.g2.app.data.model.JpHomeResp", this, 1).apply {
        addElement("data", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun deserialize(decoder: Decoder): JpHomeResp {
        val descriptor: SerialDescriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var success: JpHomeResp.JpHomeData? = null
        var seen1 = 0
        var doDecodeIndices = true
        while (doDecodeIndices) {
            val index = compositeDecoder.decodeElementIndex(descriptor)
            // -1 ends the loop; any other index the decoder returns besides 0 throws
            // UnknownFieldException instead of being skipped.
            if (index == -1) {
                doDecodeIndices = false
            } else if (index == 0) {
                success = compositeDecoder.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = JpHomeDataSerializer,
                    previousValue = success,
                )
                // If the data key never appears, seen1 stays 0 and the constructor throws
                // MissingFieldException.
                seen1 = seen1 or 1
            } else {
                throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        return JpHomeResp(seen1, success)
    }

    /**
     * Holds a single slot, in descriptor order, for the data element.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(JpHomeDataSerializer)

    override fun serialize(encoder: Encoder, value: JpHomeResp) {
        val descriptor: SerialDescriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        JpHomeResp.writeSelf(value, compositeEncoder, descriptor)
        compositeEncoder.endStructure(descriptor)
    }
}
