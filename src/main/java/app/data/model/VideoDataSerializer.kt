/*
 * Converts MediaData to and from kotlinx.serialization formats, under a descriptor named for
 * VideoResp.Data with 19 required elements. Decoding fills one nullable local per element by
 * descriptor index and marks each index in a bit mask. If any of the 19 bits is unset it throws
 * the library's missing-field error; otherwise it passes the values to the MediaData constructor
 * in index order. Six elements may carry null: tag, actor, ep, maxEp, isNew and isFavorite.
 * Encoding writes all 19 elements in the same index order, using the nullable path for those six.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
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

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object VideoDataSerializer : GeneratedSerializer<MediaData> {
    /**
     * The tag and actor serializers have the same shape but are kept as separate lazies, and each
     * is built on first use and reused.
     */
    private val tagSerializer: Lazy<KSerializer<List<String>>> =
        lazy { ListSerializer(String.serializer()) }
    private val actorSerializer: Lazy<KSerializer<List<String>>> =
        lazy { ListSerializer(String.serializer()) }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.g2.app.data.model.VideoResp.Data", this, 19).apply {
            // This index order is shared by childSerializers, the when branches in deserialize and
            // the indices in serialize, so a change in one place must be made in all four.
            addElement("id", false)
            addElement("hash", false)
            addElement("avKey", false)
            addElement("seriesName", false)
            addElement("name", false)
            addElement("seriesCover", false)
            addElement("cover", false)
            addElement("thumbnail", false)
            addElement("media", false)
            addElement("tag", false)
            addElement("actor", false)
            addElement("duration", false)
            addElement("type", false)
            addElement("ep", false)
            addElement("maxEp", false)
            addElement("views", false)
            addElement("isNew", false)
            addElement("isFavorite", false)
            addElement("updatedAt", false)
        }

    /**
     * The entries follow descriptor order; the ones marked nullable are the six elements whose
     * values may be null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        return arrayOf(
            intSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            stringSerializer,
            tagSerializer.value.nullable,
            actorSerializer.value.nullable,
            stringSerializer,
            intSerializer,
            intSerializer.nullable,
            intSerializer.nullable,
            intSerializer,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer
        )
    }

    override fun deserialize(decoder: Decoder): MediaData {
        var seen = 0
        // Every local starts null, so a required element that never arrives stays null and is
        // caught by the mask check, not by a bare assertion.
        var id: Int? = null
        var seriesHashKey: String? = null
        var avKey: String? = null
        var seriesName: String? = null
        var name: String? = null
        var seriesCover: String? = null
        var cover: String? = null
        var thumbnail: String? = null
        var media: String? = null
        var tag: List<String>? = null
        var actor: List<String>? = null
        var duration: String? = null
        var type: Int? = null
        var ep: Int? = null
        var maxEp: Int? = null
        var views: Int? = null
        var isNew: String? = null
        var isFavorite: String? = null
        var updatedAt: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                val i = decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> id = decodeIntElement(descriptor, i)
                    // The descriptor element "hash" is held here as seriesHashKey and is read back
                    // from value.hash in serialize.
                    1 -> seriesHashKey = decodeStringElement(descriptor, i)
                    2 -> avKey = decodeStringElement(descriptor, i)
                    3 -> seriesName = decodeStringElement(descriptor, i)
                    4 -> name = decodeStringElement(descriptor, i)
                    5 -> seriesCover = decodeStringElement(descriptor, i)
                    6 -> cover = decodeStringElement(descriptor, i)
                    7 -> thumbnail = decodeStringElement(descriptor, i)
                    8 -> media = decodeStringElement(descriptor, i)
                    // The nullable decode accepts an explicit null, so a present "tag": null still
                    // sets its mask bit and yields a null list.
                    9 -> tag = decodeNullableSerializableElement(descriptor, i, tagSerializer.value, tag)
                    10 -> actor = decodeNullableSerializableElement(descriptor, i, actorSerializer.value, actor)
                    11 -> duration = decodeStringElement(descriptor, i)
                    12 -> type = decodeIntElement(descriptor, i)
                    // ep and maxEp go through the boxed Int serializer on the nullable path
                    // instead of decodeIntElement, which lets an explicit null through.
                    13 -> ep = decodeNullableSerializableElement(descriptor, i, Int.serializer(), ep)
                    14 -> maxEp = decodeNullableSerializableElement(descriptor, i, Int.serializer(), maxEp)
                    15 -> views = decodeIntElement(descriptor, i)
                    16 -> isNew = decodeNullableSerializableElement(descriptor, i, String.serializer(), isNew)
                    17 -> isFavorite = decodeNullableSerializableElement(descriptor, i, String.serializer(), isFavorite)
                    18 -> updatedAt = decodeStringElement(descriptor, i)
                    else -> throw UnknownFieldException(i)
                }
                // There is one bit per index across 19 bits, so the full mask is 0x7FFFF; if
                // "views" (index 15, bit 0x8000) is missing the mask is 0x77FFF and the check
                // below throws.
                seen = seen or (1 shl i)
            }
        }
        // All 19 elements are required
        if ((seen and 0x7FFFF) != 0x7FFFF) throwMissingFieldException(seen, 0x7FFFF, descriptor)
        // Only the thirteen non-nullable fields are asserted, and each is safe once all 19 bits
        // are set; the six nullable ones pass through as decoded, possibly null.
        return MediaData(id!!, seriesHashKey!!, avKey!!, seriesName!!, name!!, seriesCover!!, cover!!, thumbnail!!, media!!, tag, actor, duration!!, type!!, ep, maxEp, views!!, isNew, isFavorite, updatedAt!!)
    }

    /**
     * Nullable values are written through encodeNullableSerializableElement, so a null reaches the
     * format as its null rather than being skipped.
     */
    override fun serialize(encoder: Encoder, value: MediaData) {
        encoder.encodeStructure(descriptor) {
            encodeIntElement(descriptor, 0, value.id)
            encodeStringElement(descriptor, 1, value.hash)
            encodeStringElement(descriptor, 2, value.avKey)
            encodeStringElement(descriptor, 3, value.seriesName)
            encodeStringElement(descriptor, 4, value.name)
            encodeStringElement(descriptor, 5, value.seriesCover)
            encodeStringElement(descriptor, 6, value.cover)
            encodeStringElement(descriptor, 7, value.thumbnail)
            encodeStringElement(descriptor, 8, value.media)
            encodeNullableSerializableElement(descriptor, 9, tagSerializer.value, value.tag)
            encodeNullableSerializableElement(descriptor, 10, actorSerializer.value, value.actor)
            encodeStringElement(descriptor, 11, value.duration)
            encodeIntElement(descriptor, 12, value.type)
            encodeNullableSerializableElement(descriptor, 13, Int.serializer(), value.ep)
            encodeNullableSerializableElement(descriptor, 14, Int.serializer(), value.maxEp)
            encodeIntElement(descriptor, 15, value.views)
            encodeNullableSerializableElement(descriptor, 16, String.serializer(), value.isNew)
            encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.isFavorite)
            encodeStringElement(descriptor, 18, value.updatedAt)
        }
    }
}
