/*
 * Holds one media item read by Gson through @SerializedName keys, plus what a
 * kotlinx.serialization serializer needs: a mask-checking constructor, a table of lazy list
 * serializers, and `write$Self`. The mask constructor first rejects incomplete input, then unwraps
 * the nullable values into the primary constructor. A Boolean-flag constructor and asFavorite
 * produce instances whose isNew and isFavorite are "Y" or null. `write$Self` numbers elements in
 * primary-constructor order, from 0 for id to 18 for updatedAt.
 */
package app.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import kotlin.LazyThreadSafetyMode
import com.google.gson.annotations.SerializedName

/**
 * isFavorite defaults to "Y", so any Kotlin call that omits it, as asFavorite does, gets the
 * favorite flag. tag, actor, ep, maxEp and isNew may be null; every other reference field is
 * non-null.
 */
@OptIn(InternalSerializationApi::class)
data class MediaData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("series_hash_key")
    val hash: String,
    @SerializedName("avkey")
    val avKey: String,
    @SerializedName("series")
    val seriesName: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("cover")
    val seriesCover: String,
    @SerializedName("coverpath")
    val cover: String,
    @SerializedName("thumbpath")
    val thumbnail: String,
    @SerializedName("media")
    val media: String,
    @SerializedName("tag")
    val tag: List<String>?,
    @SerializedName("actor")
    val actor: List<String>?,
    @SerializedName("duration")
    val duration: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("ep")
    val ep: Int?,
    @SerializedName("max_ep")
    val maxEp: Int?,
    @SerializedName("view_count")
    val views: Int,
    @SerializedName("latest")
    val isNew: String?,
    @SerializedName("favorite_stamp")
    val isFavorite: String?="Y",
    @SerializedName("updated_at")
    val updatedAt: String,
) : java.io.Serializable {
    /** A video known only by id and name (a search suggestion): [isNew] and [isFavorite] as flags ("Y" or none). */
    constructor(
        id: Int, hash: String, avKey: String, seriesName: String, name: String, seriesCover: String, cover: String,
        thumbnail: String, media: String, tag: List<String>?, actor: List<String>?, duration: String, type: Int,
        ep: Int?, maxEp: Int?, views: Int, isNew: Boolean, isFavorite: Boolean, updatedAt: String,
    ) : this(id, hash, avKey, seriesName, name, seriesCover, cover, thumbnail, media, tag, actor, duration, type, ep, maxEp,
        views, if (isNew) "Y" else null, if (isFavorite) "Y" else null, updatedAt)

    // Deserialization constructor: seen0 holds one bit per decoded field, all 19 are required.
    constructor(
        seen0: Int,
        id: Int,
        hash: String?,
        avKey: String?,
        seriesName: String?,
        name: String?,
        seriesCover: String?,
        cover: String?,
        thumbnail: String?,
        media: String?,
        tag: List<String>?,
        actor: List<String>?,
        duration: String?,
        type: Int,
        ep: Int?,
        maxEp: Int?,
        views: Int,
        isNew: String?,
        isFavorite: String?,
        updatedAt: String?,
    ) : this(
        id.also {
            // 0x7ffff has the low 19 bits set, one per field. For example, input lacking duration
            // (index 11) gives seen0 = 0x7f7ff. The masked value then differs and the missing
            // fields are reported. The check runs inside id.also, before any `!!` below can throw
            // a bare NullPointerException.
            if (0x7ffff != (seen0 and 0x7ffff)) {
                throwMissingFieldException(seen0, 0x7ffff, VideoDataSerializer.descriptor)
            }
        },
        hash!!,
        avKey!!,
        seriesName!!,
        name!!,
        seriesCover!!,
        cover!!,
        thumbnail!!,
        media!!,
        tag,
        actor,
        duration!!,
        type,
        ep,
        maxEp,
        views,
        isNew,
        isFavorite,
        updatedAt!!,
    )

    /**
     * Output is labelled Data instead of MediaData, with fields in constructor order.
     */
    override fun toString(): String =
        "Data(id=$id, hash=$hash, avKey=$avKey, seriesName=$seriesName, name=$name, seriesCover=$seriesCover, " +
            "cover=$cover, thumbnail=$thumbnail, media=$media, tag=$tag, actor=$actor, duration=$duration, " +
            "type=$type, ep=$ep, maxEp=$maxEp, views=$views, isNew=$isNew, isFavorite=$isFavorite, " +
            "updatedAt=$updatedAt)"

    companion object {
        /**
         * Indexed by element, with 19 slots to line up with the 19 fields. Only 9 (tag) and 10
         * (actor) hold serializers. Under PUBLICATION, threads may race to build one, but all read
         * the single stored value.
         */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
            null, null, null, null, null, null, null, null,
        )

        // Copy of data with isFavorite back at its default "Y".
        @JvmStatic
        fun asFavorite(data: MediaData): MediaData =
            MediaData(
                data.id,
                data.hash,
                data.avKey,
                data.seriesName,
                data.name,
                data.seriesCover,
                data.cover,
                data.thumbnail,
                data.media,
                data.tag,
                data.actor,
                data.duration,
                data.type,
                data.ep,
                data.maxEp,
                data.views,
                data.isNew,
                updatedAt = data.updatedAt,
            )

        /**
         * Writes all 19 elements in index order and skips none, so isFavorite is written even when
         * it is "Y". Nullable fields go through encodeNullableSerializableElement, so a null is
         * handed to the format rather than dropped.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun `write$Self`(self: MediaData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, self.id)
            output.encodeStringElement(serialDesc, 1, self.hash)
            output.encodeStringElement(serialDesc, 2, self.avKey)
            output.encodeStringElement(serialDesc, 3, self.seriesName)
            output.encodeStringElement(serialDesc, 4, self.name)
            output.encodeStringElement(serialDesc, 5, self.seriesCover)
            output.encodeStringElement(serialDesc, 6, self.cover)
            output.encodeStringElement(serialDesc, 7, self.thumbnail)
            output.encodeStringElement(serialDesc, 8, self.media)
            // Reuses the lazy list serializer from slot 9; the cast only restores its element
            // type, and slot 10 serves actor the same way.
            output.encodeNullableSerializableElement(
                serialDesc, 9, childSerializers[9]!!.value as KSerializer<List<String>>, self.tag
            )
            output.encodeNullableSerializableElement(
                serialDesc, 10, childSerializers[10]!!.value as KSerializer<List<String>>, self.actor
            )
            output.encodeStringElement(serialDesc, 11, self.duration)
            output.encodeIntElement(serialDesc, 12, self.type)
            // ep and maxEp are nullable Int, so they use the boxed serializer instead of
            // encodeIntElement.
            output.encodeNullableSerializableElement(serialDesc, 13, Int.serializer(), self.ep)
            output.encodeNullableSerializableElement(serialDesc, 14, Int.serializer(), self.maxEp)
            output.encodeIntElement(serialDesc, 15, self.views)
            output.encodeNullableSerializableElement(serialDesc, 16, String.serializer(), self.isNew)
            output.encodeNullableSerializableElement(serialDesc, 17, String.serializer(), self.isFavorite)
            output.encodeStringElement(serialDesc, 18, self.updatedAt)
        }
    }
}
