/*
 * Decodes and encodes ComicSummaryResp with kotlinx.serialization, in the shape the serialization
 * plugin generates. The descriptor names 25 elements. deserialize loops over the element indexes
 * the decoder reports, decodes each into a local, and records which ones were seen in a bitmask.
 * It then passes the mask and all values to a ComicSummaryResp constructor. serialize hands field
 * writing to ComicSummaryResp.writeSelf. The descriptor's element order, the bit values in
 * deserialize and the childSerializers array must stay aligned, or fields land in the wrong slots.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ComicSummaryRespSerializer : GeneratedSerializer<ComicSummaryResp> {
    /**
     * Element order fixes each field's index. decodeElementIndex reports these positions,
     * deserialize sets bit 1 shl index for each one, and childSerializers must list serializers in
     * the same order. Every element is added as not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.ComicSummaryResp", this, 25).apply {
            addElement("id", false)
            addElement("hash", false)
            addElement("name", false)
            addElement("author", false)
            addElement("season", false)
            addElement("chapter", false)
            addElement("volume", false)
            addElement("tag", false)
            addElement("seriesName", false)
            addElement("original", false)
            addElement("type", false)
            addElement("seriesNumber", false)
            addElement("coverPath", false)
            addElement("fullPath", false)
            addElement("views", false)
            addElement("pages", false)
            addElement("maxChapter", false)
            addElement("maxVolume", false)
            // isEnd is the only flag decoded as a nullable string; isNew, isHot, isFavorite and
            // isLocked go through decodeStringElement.
            addElement("isEnd", false)
            addElement("isNew", false)
            addElement("isHot", false)
            addElement("isFavorite", false)
            addElement("isLocked", false)
            addElement("collectCount", false)
            addElement("updateDate", false)
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ComicSummaryResp {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // Lazy serializers held by ComicSummaryResp. Only indexes 3, 7 and 9 (author, tag,
        // original) are read from it here, each cast to a list-of-String serializer.
        val childSerializers = ComicSummaryResp.childSerializers
        var loop = true
        // one bit per decoded element
        var bitmapFlags = 0
        // Defaults such as 0 and null stay in place for any element the input omits. The bitmask,
        // not these values, records what was actually read.
        var id = 0
        var hash: String? = null
        var name: String? = null
        var author: List<String>? = null
        var season: Int? = null
        var chapter: Int? = null
        var volume: Int? = null
        var tag: List<String>? = null
        var seriesName: String? = null
        var original: List<String>? = null
        var type = 0
        var seriesNumber: Int? = null
        var coverPath: String? = null
        var fullPath: String? = null
        var views = 0
        var pages = 0
        var maxChapter = 0
        var maxVolume = 0
        var isEnd: String? = null
        var isNew: String? = null
        var isHot: String? = null
        var isFavorite: String? = null
        var isLocked: String? = null
        var collectCount = 0
        var updateDate: String? = null
        // Keys may arrive in any order. The decoder returns each element's index, and -1 once the
        // structure is exhausted, which ends the loop.
        while (loop) {
            // Any index other than -1 and 0 to 24 falls through to the else branch and throws
            // UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    id = composite.decodeIntElement(descriptor, index)
                    // Bit n marks index n as seen: id sets 1 and name sets 4, so input holding
                    // only id and name leaves the mask at 5.
                    bitmapFlags = bitmapFlags or 1
                }
                1 -> {
                    hash = composite.decodeStringElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 2
                }
                2 -> {
                    name = composite.decodeStringElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 4
                }
                3 -> {
                    // A nullable list element decoded with the lazily built child serializer; the
                    // current value is passed in as the previous value.
                    author = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        childSerializers[index].value as KSerializer<List<String>>,
                        author
                    )
                    bitmapFlags = bitmapFlags or 8
                }
                4 -> {
                    // Nullable Ints pair Int.serializer() with decodeNullableSerializableElement,
                    // so an explicit null in the input is stored as null.
                    season = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), season)
                    bitmapFlags = bitmapFlags or 16
                }
                5 -> {
                    chapter = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), chapter)
                    bitmapFlags = bitmapFlags or 32
                }
                6 -> {
                    volume = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), volume)
                    bitmapFlags = bitmapFlags or 64
                }
                7 -> {
                    tag = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        childSerializers[index].value as KSerializer<List<String>>,
                        tag
                    )
                    bitmapFlags = bitmapFlags or 128
                }
                8 -> {
                    seriesName = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), seriesName)
                    bitmapFlags = bitmapFlags or 256
                }
                9 -> {
                    original = composite.decodeNullableSerializableElement(
                        descriptor,
                        index,
                        childSerializers[index].value as KSerializer<List<String>>,
                        original
                    )
                    bitmapFlags = bitmapFlags or 512
                }
                10 -> {
                    type = composite.decodeIntElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 1024
                }
                11 -> {
                    seriesNumber = composite.decodeNullableSerializableElement(descriptor, index, Int.serializer(), seriesNumber)
                    bitmapFlags = bitmapFlags or 2048
                }
                12 -> {
                    // coverPath and fullPath use the non-null string decoder, unlike seriesName at
                    // index 8.
                    coverPath = composite.decodeStringElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 4096
                }
                13 -> {
                    fullPath = composite.decodeStringElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 8192
                }
                14 -> {
                    views = composite.decodeIntElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 16384
                }
                15 -> {
                    pages = composite.decodeIntElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 32768
                }
                16 -> {
                    maxChapter = composite.decodeIntElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 65536
                }
                17 -> {
                    maxVolume = composite.decodeIntElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 131072
                }
                18 -> {
                    isEnd = composite.decodeNullableSerializableElement(descriptor, index, String.serializer(), isEnd)
                    // 262144 is 1 shl 18, matching isEnd's position 18 in the descriptor; each
                    // later case doubles the value.
                    bitmapFlags = bitmapFlags or 262144
                }
                19 -> {
                    isNew = composite.decodeStringElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 524288
                }
                20 -> {
                    isHot = composite.decodeStringElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 1048576
                }
                21 -> {
                    isFavorite = composite.decodeStringElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 2097152
                }
                22 -> {
                    isLocked = composite.decodeStringElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 4194304
                }
                23 -> {
                    collectCount = composite.decodeIntElement(descriptor, index)
                    bitmapFlags = bitmapFlags or 8388608
                }
                24 -> {
                    updateDate = composite.decodeStringElement(descriptor, index)
                    // 16777216 is 1 shl 24, the highest bit used. With all 25 elements present the
                    // mask is 33554431.
                    bitmapFlags = bitmapFlags or 16777216
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure must run after the loop and before the object is built, pairing with the
        // beginStructure call above.
        composite.endStructure(descriptor)
        // The mask comes first, ahead of the 25 values in descriptor order. The argument order
        // must match the constructor exactly, because many neighbouring parameters share a type
        // and a swap would still compile.
        return ComicSummaryResp(
            bitmapFlags,
            id,
            hash,
            name,
            author,
            season,
            chapter,
            volume,
            tag,
            seriesName,
            original,
            type,
            seriesNumber,
            coverPath,
            fullPath,
            views,
            pages,
            maxChapter,
            maxVolume,
            isEnd,
            isNew,
            isHot,
            isFavorite,
            isLocked,
            collectCount,
            updateDate,
        )
    }

    /**
     * Field writing is left to ComicSummaryResp.writeSelf, called between beginStructure and
     * endStructure on the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: ComicSummaryResp) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        ComicSummaryResp.writeSelf(value, composite, descriptor)
        composite.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ComicSummaryResp.childSerializers
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        return arrayOf(
            intSerializer,
            stringSerializer,
            stringSerializer,
            (childSerializers[3].value as KSerializer<List<String>>).nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            intSerializer.nullable,
            (childSerializers[7].value as KSerializer<List<String>>).nullable,
            stringSerializer.nullable,
            (childSerializers[9].value as KSerializer<List<String>>).nullable,
            intSerializer,
            intSerializer.nullable,
            stringSerializer,
            stringSerializer,
            intSerializer,
            intSerializer,
            intSerializer,
            intSerializer,
            stringSerializer.nullable,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            intSerializer,
            stringSerializer,
        )
    }
}
