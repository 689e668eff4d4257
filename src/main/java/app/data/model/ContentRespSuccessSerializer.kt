/*
 * Reads and writes ContentResp.ContentRespSuccess through kotlinx.serialization as a structure
 * with one required element, data, which holds a list of strings. deserialize walks element
 * indices until the decoder reports the end, records each read in a bit mask, and passes the mask
 * and the list to the constructor, whose mask check decides whether the input was complete.
 * serialize opens a structure and delegates the element writes to the class's writeSelf.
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

object ContentRespSuccessSerializer : GeneratedSerializer<ContentResp.ContentRespSuccess> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.ContentResp.Success", this, 1).apply {
            addElement("data", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Reuses the class's lazily built list serializer, so decoding, encoding and this
        // descriptor view share one instance.
        return arrayOf(ContentResp.ContentRespSuccess.childSerializers[0].value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ContentResp.ContentRespSuccess {
        val descriptor2: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor2)
        val childSerializers: Array<Lazy<KSerializer<*>>> = ContentResp.ContentRespSuccess.childSerializers
        var decoding: Int = 1
        // Bit mask of the elements that were read
        var seen: Int = 0
        var data: Any? = null
        // The loop runs while decoding is non-zero; -1 from decodeElementIndex ends the structure,
        // and any index other than 0 throws UnknownFieldException.
        while (decoding != 0) {
            val index: Int = compositeDecoder.decodeElementIndex(descriptor2)
            if (index == -1) {
                decoding = 0
            } else {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                // If the key repeats, it is decoded again with the earlier value passed as
                // previousValue, and bit 0 stays set.
                data = compositeDecoder.decodeSerializableElement(descriptor2, 0, (childSerializers[0].value as KSerializer<Any>), data)
                seen = seen or 1
            }
        }
        compositeDecoder.endStructure(descriptor2)
        return ContentResp.ContentRespSuccess(seen, (data as List<String>?))
    }

    override fun serialize(encoder: Encoder, value: ContentResp.ContentRespSuccess) {
        val descriptor2: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor2)
        ContentResp.ContentRespSuccess.writeSelf(value, output, descriptor2)
        output.endStructure(descriptor2)
    }
}
