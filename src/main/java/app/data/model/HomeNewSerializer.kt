/*
 * Reads and writes one paged section of the home payload: lastPage and total as Ints, and data as
 * a list of HomeResp.Data. deserialize follows the same index loop and bitmask as the other
 * serializers, then builds HomeResp.New. serialize delegates to HomeResp.New.write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HomeNewSerializer : GeneratedSerializer<HomeResp.New> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.HomeResp.New", this, 3).apply {
            addElement("lastPage", false)
            addElement("total", false)
            addElement("data", false)
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HomeResp.New {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = HomeResp.New.childSerializers
        var loop = true
        // one bit per decoded element
        var bitmapFlags = 0
        // The locals map to elements as follows: bitmapMediaType is lastPage, launchAction is
        // total, and preloadScript is data. The two Ints default to 0 when absent.
        var preloadScript: List<HomeResp.Data>? = null
        var bitmapMediaType = 0
        var launchAction = 0
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    bitmapMediaType = composite.decodeIntElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 1
                }
                1 -> {
                    launchAction = composite.decodeIntElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 2
                }
                2 -> {
                    // The data list uses the lazy serializer at index 2 of
                    // HomeResp.New.childSerializers and is decoded as non-nullable.
                    preloadScript = composite.decodeSerializableElement(
                        descriptor,
                        index,
                        childSerializers[index].value as KSerializer<List<HomeResp.Data>>,
                        preloadScript
                    )
                    bitmapFlags = bitmapFlags or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // Unlike the other serializers here, the list comes first and the mask second, followed by
        // lastPage and total. Input holding only data gives a mask of 4.
        return HomeResp.New(preloadScript, bitmapFlags, bitmapMediaType, launchAction)
    }

    override fun serialize(encoder: Encoder, value: HomeResp.New) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        HomeResp.New.write(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    /**
     * Index-aligned with the descriptor: two Int serializers for lastPage and total, then the list
     * serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = HomeResp.New.childSerializers
        val intSerializer = Int.serializer()
        return arrayOf(
            intSerializer,
            intSerializer,
            childSerializers[2].value
        )
    }
}
