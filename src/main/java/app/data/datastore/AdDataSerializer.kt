/*
 * Converts AdData to and from kotlinx.serialization's structured form as one optional element,
 * "adMap", whose serializer comes lazily from AdData.childSerializers. deserialize reads element
 * indices until the decoder returns -1, keeps a bit that records whether adMap appeared, and
 * passes that bit to AdData's secondary constructor, which uses an empty map when the bit is
 * clear. serialize leaves out an empty map unless the output asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.datastore

import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AdDataSerializer : kotlinx.serialization.internal.GeneratedSerializer<AdData> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.g2.app.data.datastore.AdData", this, 1).apply {
        addElement("adMap", true)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): AdData {
        val input = decoder.beginStructure(descriptor)
        val childSerializers = AdData.childSerializers
        var map: Map<*, *>? = null
        var reading = true
        var seen = 0
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            if (index != -1) {
                // Index 0 is the only element, so any other index throws instead of being skipped.
                if (index != 0) throw kotlinx.serialization.UnknownFieldException(index)
                map = input.decodeSerializableElement(descriptor, 0, childSerializers[0].value as kotlinx.serialization.KSerializer<Any?>, map) as Map<*, *>?
                seen = 1
                continue
            }
            reading = false
        }
        input.endStructure(descriptor)
        // When seen is 0, map is still null and the constructor ignores it, so the non-null
        // assertion there is never reached.
        return AdData(seen, map)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(AdData.childSerializers[0].value as kotlinx.serialization.KSerializer<*>)


    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: AdData) {
        val output = encoder.beginStructure(descriptor)
        val childSerializers = AdData.childSerializers
        // An empty map is skipped unless defaults are to be encoded.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.adMap != emptyMap<Any?, Any?>()) {
            output.encodeSerializableElement(descriptor, 0, childSerializers[0].value as kotlinx.serialization.KSerializer<Any?>, value.adMap)
        }
        output.endStructure(descriptor)
    }
}
