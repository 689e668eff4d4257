/*
 * Reads and writes the home payload's four sections (new, end, rank and categories) with
 * kotlinx.serialization, in plugin-generated form. deserialize decodes each section with its own
 * serializer: HomeNewSerializer, HomeEndSerializer, HomeRankSerializer, and a lazily built list
 * serializer for categories. It records each seen index in a bitmask and passes the mask and the
 * sections to the HomeResp.HomeData constructor. serialize delegates to HomeResp.HomeData.write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object HomeDataSerializer2 : GeneratedSerializer<HomeResp.HomeData> {
    /**
     * Positions 0 to 3 here are the indexes deserialize switches on, and the order
     * childSerializers must follow.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.HomeResp.HomeData", this, 4).apply {
            addElement("new", false)
            addElement("end", false)
            addElement("rank", false)
            addElement("categories", false)
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): HomeResp.HomeData {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        val childSerializers = HomeResp.HomeData.childSerializers
        var loop = true
        // one bit per decoded element
        var bitmapFlags = 0
        // These locals hold the sections in descriptor order: new, end, rank, categories. Each
        // stays null for any section the input leaves out.
        var bitmapResultMode: HomeResp.New? = null
        var preloadAheadPages: HomeResp.End? = null
        var streamOrder: HomeResp.Rank? = null
        var categorySidebarHiddenByLanguage: List<HomeResp.Category>? = null
        while (loop) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    // A non-nullable decode: each section is a nested object handed to its own
                    // serializer, with the current value passed as the previous one.
                    bitmapResultMode = composite.decodeSerializableElement(descriptor, index, HomeNewSerializer, bitmapResultMode)
                    bitmapFlags = bitmapFlags or 1
                }
                1 -> {
                    preloadAheadPages = composite.decodeSerializableElement(descriptor, index, HomeEndSerializer, preloadAheadPages)
                    bitmapFlags = bitmapFlags or 2
                }
                2 -> {
                    streamOrder = composite.decodeSerializableElement(descriptor, index, HomeRankSerializer, streamOrder)
                    bitmapFlags = bitmapFlags or 4
                }
                3 -> {
                    // The categories list serializer comes from the lazy array on
                    // HomeResp.HomeData, cast to a list of Category.
                    categorySidebarHiddenByLanguage = composite.decodeSerializableElement(
                        descriptor,
                        index,
                        childSerializers[index].value as KSerializer<List<HomeResp.Category>>,
                        categorySidebarHiddenByLanguage
                    )
                    bitmapFlags = bitmapFlags or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // With all four sections present the mask is 15. The constructor receives it before the
        // sections.
        return HomeResp.HomeData(
            bitmapFlags,
            bitmapResultMode,
            preloadAheadPages,
            streamOrder,
            categorySidebarHiddenByLanguage,
        )
    }

    override fun serialize(encoder: Encoder, value: HomeResp.HomeData) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        HomeResp.HomeData.write(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    /**
     * Same order as the descriptor; none of the four is wrapped as nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = HomeResp.HomeData.childSerializers
        return arrayOf(
            HomeNewSerializer,
            HomeEndSerializer,
            HomeRankSerializer,
            childSerializers[3].value
        )
    }
}
