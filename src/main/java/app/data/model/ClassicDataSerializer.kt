/*
 * Hand-written kotlinx.serialization serializer for ClassicResp.Data, which holds two required
 * lists of ClassicItem named krItems and jpItems. serialize writes both lists inside one structure
 * in descriptor order. deserialize takes elements in whatever order the decoder reports them and
 * records each one in a bit mask. After the structure ends, it throws a missing-field error unless
 * both bits are set. The file-level suppression lets it reach the library's internal descriptor
 * class and missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import app.data.model.ClassicResp.ClassicItem as Comic

@OptIn(InternalSerializationApi::class)
object ClassicDataSerializer : GeneratedSerializer<ClassicResp.Data> {

    /**
     * The element count of 2 must match the two addElement calls, whose indexes 0 and 1 are the
     * ones serialize and deserialize use. The false argument marks neither element as optional.
     */
    override val descriptor: SerialDescriptor = object : PluginGeneratedSerialDescriptor("com.g2.app.data.model.ClassicResp.Data", ClassicDataSerializer, 2) {
        init {
            addElement("krItems", false)
            addElement("jpItems", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ListSerializer(Comic.serializer()), ListSerializer(Comic.serializer()))
    }

    override fun serialize(encoder: Encoder, value: ClassicResp.Data) {
        val composite = encoder.beginStructure(descriptor)
        val factory0 = ListSerializer(Comic.serializer())
        composite.encodeSerializableElement(descriptor, 0, factory0, value.krItems)
        val factory1 = ListSerializer(Comic.serializer())
        composite.encodeSerializableElement(descriptor, 1, factory1, value.jpItems)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ClassicResp.Data {
        val composite = decoder.beginStructure(descriptor)
        var seen1 = 0
        var krItems: List<Comic>? = null
        var jpItems: List<Comic>? = null
        var loop = true
        while (loop) {
            // Indexes can arrive in any order. A repeated index passes the earlier list as the
            // previous value to decodeSerializableElement.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                0 -> {
                    val factory0 = ListSerializer(Comic.serializer())
                    krItems = composite.decodeSerializableElement(descriptor, 0, factory0, krItems)
                    // Bit 0 marks krItems and bit 1 marks jpItems. If only krItems arrives, seen1
                    // is 0b01, which differs from 0b11 after masking, so the check below throws.
                    seen1 = seen1 or 0b1

                }
                1 -> {
                    val factory1 = ListSerializer(Comic.serializer())
                    jpItems = composite.decodeSerializableElement(descriptor, 1, factory1, jpItems)
                    seen1 = seen1 or 0b10

                }
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Both elements are required
        if (seen1 and 0b11 != 0b11) throwMissingFieldException(seen1, 0b11, descriptor)
        // Neither !! can fail here, because the mask check throws first when either list was not
        // read.
        return ClassicResp.Data(
            krItems = krItems!!,
            jpItems = jpItems!!
        )
    }
}
