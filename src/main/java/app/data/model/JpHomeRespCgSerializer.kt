/*
 * Reads and writes JpHomeResp.JpHomeRespCg as a three-element kotlinx structure of lastPage, total
 * and data, all required. deserialize loops over decoded element indices, reading the Ints
 * directly and the list through the class's lazily built serializer. It ORs one bit per element
 * into a mask and passes the mask with the values to the constructor, which throws if any bit is
 * missing. serialize wraps the class's writeSelf between beginStructure and endStructure.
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.data.model.HomeResp.Data as ComicSummary

object JpHomeRespCgSerializer : GeneratedSerializer<JpHomeResp.JpHomeRespCg> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.JpHomeResp.CG", this, 3).apply {
            addElement("lastPage", false)
            addElement("total", false)
            addElement("data", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order matches the descriptor elements: two Ints, then the list serializer shared
        // with JpHomeRespCg.
        return arrayOf(IntSerializer, IntSerializer, (JpHomeResp.JpHomeRespCg.childSerializers[2]!!.value as KSerializer<Any>))
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): JpHomeResp.JpHomeRespCg {
        val descriptor2: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor2)
        val childSerializers: Array<Lazy<KSerializer<*>>?> = JpHomeResp.JpHomeRespCg.childSerializers
        var decoding: Boolean = true
        // Bit mask of the elements that were read
        var seen: Int = 0
        // lastPage and total start at 0, and data starts at null. When an element is absent, the
        // constructor's mask check rejects the result, so these starting values never reach a
        // built object.
        var lastPage: Int = 0
        var data: Any? = null
        var total: Int = 0
        while (decoding) {
            val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor2)
            // -1 is the decoder's end-of-structure signal; any index above 2 throws
            // UnknownFieldException.
            if (elementIndex == -1) {
                decoding = false
            } else if (elementIndex == 0) {
                lastPage = compositeDecoder.decodeIntElement(descriptor2, 0)
                seen = seen or 1
            } else if (elementIndex == 1) {
                total = compositeDecoder.decodeIntElement(descriptor2, 1)
                seen = seen or 2
            } else if (elementIndex == 2) {
                // A repeated data key is decoded again with the earlier list passed as
                // previousValue.
                data = compositeDecoder.decodeSerializableElement(descriptor2, 2, (childSerializers[2]!!.value as KSerializer<Any>), data)
                seen = seen or 4
            } else {
                throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor2)
        // The constructor takes data first, then the mask; a full read passes seen = 7.
        return JpHomeResp.JpHomeRespCg((data as List<ComicSummary>?), seen, lastPage, total)
    }

    override fun serialize(encoder: Encoder, value: JpHomeResp.JpHomeRespCg) {
        val descriptor2: SerialDescriptor = descriptor
        val output: CompositeEncoder = encoder.beginStructure(descriptor2)
        JpHomeResp.JpHomeRespCg.writeSelf(value, output, descriptor2)
        output.endStructure(descriptor2)
    }
}
