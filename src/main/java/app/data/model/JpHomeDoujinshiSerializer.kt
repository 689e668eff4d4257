/*
 * Converts the JpHomeResp Doujinshi type, imported as JpHomeRespDoujinshi, to and from
 * kotlinx.serialization formats. It has three required elements: lastPage and total as Int, and
 * data as a list of HomeResp.Data. Decoding stores each element in a local chosen by its
 * descriptor index and records that index in a bit mask. It throws the library's missing-field
 * error unless all three bits are set, then passes the mask on to the constructor with the values.
 * Encoding writes the elements in index order 0 to 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import app.data.model.HomeResp.Data as JpHomeRespDatum
import app.data.model.JpHomeResp.JpHomeRespDoujinshi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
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
object JpHomeDoujinshiSerializer : GeneratedSerializer<JpHomeRespDoujinshi> {
    /**
     * The list serializer is built on first use and then shared, so childSerializers, deserialize
     * and serialize all use the same instance.
     */
    private val dataSerializer: Lazy<KSerializer<List<JpHomeRespDatum>>> =
        lazy { ListSerializer(JpHomeRespDatum.serializer()) }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.JpHomeResp.Doujinshi", this, 3).apply {
            // These element indices 0, 1 and 2 must match the when branches in deserialize and the
            // indices in serialize.
            addElement("lastPage", false)
            addElement("total", false)
            addElement("data", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Int.serializer(), dataSerializer.value)

    override fun deserialize(decoder: Decoder): JpHomeRespDoujinshi {
        var seen = 0
        var data: List<JpHomeRespDatum>? = null
        var lastPage: Int? = null
        var total: Int? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                val i = decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> lastPage = decodeIntElement(descriptor, i)
                    1 -> total = decodeIntElement(descriptor, i)
                    2 -> data = decodeSerializableElement(descriptor, i, dataSerializer.value, data)
                    else -> throw UnknownFieldException(i)
                }
                // The bits are lastPage 1, total 2 and data 4, so a full object gives 7; input
                // without "total" leaves 5, and 5 and 7 is not 7, so the check below throws.
                seen = seen or (1 shl i)
            }
        }
        // Every element is required
        if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
        // The constructor takes data first, then the mask, lastPage and total, whatever order the
        // keys had in the input.
        return JpHomeRespDoujinshi(data, seen, lastPage!!, total!!)
    }

    /**
     * Every element is written unconditionally, since none of the three is optional.
     */
    override fun serialize(encoder: Encoder, value: JpHomeRespDoujinshi) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.lastPage)
            encodeIntElement(descriptor, 1, value.total)
            encodeSerializableElement(descriptor, 2, dataSerializer.value, value.data)
        }
    }
}
