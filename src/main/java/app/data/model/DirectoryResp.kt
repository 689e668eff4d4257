/*
 * Models a directory listing response: DirectoryResp wraps a Success whose data is a list of
 * Directory entries, each with 25 fields. The @SerializedName keys are what Gson reads, while
 * kotlinx.serialization works through the companion helpers. Success is handled by
 * DirectoryRespSuccessSerializer, which calls Success.write. Directory is written element by
 * element in write$Self and rebuilt through the secondary constructor, which checks a bitmask of
 * the elements read. The indices 0 to 24 in write$Self must match that constructor's parameter
 * order and DirectorySerializer's descriptor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import com.google.gson.annotations.SerializedName
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class DirectoryResp(
    @SerializedName("success") val success: Success
) {
    /**
     * Success names its serializer explicitly, so reading and writing go through
     * DirectoryRespSuccessSerializer and the write method below; a new property needs matching
     * changes in both places.
     */
    @Serializable(with = DirectoryRespSuccessSerializer::class)
    data class Success(
        @SerializedName("data") val data: List<Directory>
    ) {
        /**
         * DirectoryRespSuccessSerializer's descriptor and this companion's write use the same lazy
         * slot. PUBLICATION mode lets several threads run the initializer at once, but all of them
         * then see one published value.
         */
        companion object {
            // Serializer of the "data" element, created on first use
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<List<Directory>>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Directory.serializer()) }
            )

            @JvmStatic
            fun write(self: Success, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // Writes only index 0. The caller must open the structure with beginStructure
                // before this call and close it afterwards, and serialDesc must be the descriptor
                // whose element 0 is "data".
                output.encodeSerializableElement(serialDesc, 0, childSerializers[0].value, self.data)
            }
        }
    }

    /**
     * For the secondary constructor to succeed, every property must appear on input, nullable ones
     * included; a nullable property may carry null but cannot be left out.
     */
    @Serializable
    data class Directory(
        @SerializedName("id") val id: Int,
        @SerializedName("series_hash_key") val hash: String,
        @SerializedName("name") val name: String,
        @SerializedName("author") val author: List<String>?,
        @SerializedName("season") val season: Int?,
        @SerializedName("chapter") val chapter: Int?,
        @SerializedName("volume") val volume: Int?,
        @SerializedName("tag") val tag: List<String>?,
        @SerializedName("series") val seriesName: String?,
        @SerializedName("series_number") val seriesNumber: Int?,
        @SerializedName("cover_path") val coverPath: String,
        @SerializedName("full_cover_path") val fullPath: String,
        @SerializedName("view_count") val views: Int,
        @SerializedName("pages") val pages: Int,
        @SerializedName("type") val type: Int,
        @SerializedName("max_chapter") val maxChapter: Int,
        @SerializedName("max_volume") val maxVolume: Int,
        @SerializedName("end") val isEnd: String?,
        @SerializedName("latest") val isNew: String?,
        @SerializedName("hot") val isHot: String?,
        @SerializedName("favorite_stamp") val isFavorite: String,
        @SerializedName("lock_stamp") val isLocked: String,
        @SerializedName("opened_at") val updateDate: String,
        @SerializedName("last_stamp") val isLast: String?,
        @SerializedName("last_page") val lastPage: Int?
    ) {
        // Used by DirectorySerializer: bit n of seen0 is set once element n was read; all 25 are required.
        constructor(
            seen0: Int, id: Int, hash: String?, name: String?, author: List<String>?, season: Int?,
            chapter: Int?, volume: Int?, tag: List<String>?, seriesName: String?, seriesNumber: Int?,
            coverPath: String?, fullPath: String?, views: Int, pages: Int, type: Int, maxChapter: Int,
            maxVolume: Int, isEnd: String?, isNew: String?, isHot: String?, isFavorite: String?,
            isLocked: String?, updateDate: String?, isLast: String?, lastPage: Int?,
        ) : this(
            if (ALL_SEEN != (seen0 and ALL_SEEN)) throwMissingFieldException(seen0, ALL_SEEN, DirectorySerializer.descriptor) as Nothing else id,
            hash!!, name!!, author, season, chapter, volume, tag, seriesName, seriesNumber,
            coverPath!!, fullPath!!, views, pages, type, maxChapter, maxVolume, isEnd, isNew, isHot,
            isFavorite!!, isLocked!!, updateDate!!, isLast, lastPage,
        )

        companion object {
            // Mask of the 25 low bits, 0x1FFFFFF. If author (bit 3) was never read, seen0 and
            // ALL_SEEN gives 0x1FFFFF7, which differs, so the constructor throws before any of its
            // !! checks runs.
            private const val ALL_SEEN = (1 shl 25) - 1

            // Only author (3) and tag (7) need a composite serializer; the other slots are null.
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOfNulls<Lazy<KSerializer<*>>>(25).also {
                it[3] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
                it[7] = lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) }
            }

            // Writes all 25 elements by index, against DirectorySerializer's descriptor.
            fun `write$Self`(self: Directory, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // One list serializer is built per call and reused for author (3) and tag (7). It
                // does not read childSerializers, but it encodes the same List<String> shape.
                val list = ListSerializer(String.serializer())
                // Non-null Int and String properties use the plain element encoders. Nullable ones
                // go through encodeNullableSerializableElement, so the encoder writes a null value
                // instead of failing.
                output.encodeIntElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.hash)
                output.encodeStringElement(serialDesc, 2, self.name)
                output.encodeNullableSerializableElement(serialDesc, 3, list, self.author)
                output.encodeNullableSerializableElement(serialDesc, 4, Int.serializer(), self.season)
                output.encodeNullableSerializableElement(serialDesc, 5, Int.serializer(), self.chapter)
                output.encodeNullableSerializableElement(serialDesc, 6, Int.serializer(), self.volume)
                output.encodeNullableSerializableElement(serialDesc, 7, list, self.tag)
                output.encodeNullableSerializableElement(serialDesc, 8, String.serializer(), self.seriesName)
                output.encodeNullableSerializableElement(serialDesc, 9, Int.serializer(), self.seriesNumber)
                output.encodeStringElement(serialDesc, 10, self.coverPath)
                output.encodeStringElement(serialDesc, 11, self.fullPath)
                output.encodeIntElement(serialDesc, 12, self.views)
                output.encodeIntElement(serialDesc, 13, self.pages)
                output.encodeIntElement(serialDesc, 14, self.type)
                output.encodeIntElement(serialDesc, 15, self.maxChapter)
                output.encodeIntElement(serialDesc, 16, self.maxVolume)
                output.encodeNullableSerializableElement(serialDesc, 17, String.serializer(), self.isEnd)
                output.encodeNullableSerializableElement(serialDesc, 18, String.serializer(), self.isNew)
                output.encodeNullableSerializableElement(serialDesc, 19, String.serializer(), self.isHot)
                output.encodeStringElement(serialDesc, 20, self.isFavorite)
                output.encodeStringElement(serialDesc, 21, self.isLocked)
                output.encodeStringElement(serialDesc, 22, self.updateDate)
                output.encodeNullableSerializableElement(serialDesc, 23, String.serializer(), self.isLast)
                output.encodeNullableSerializableElement(serialDesc, 24, Int.serializer(), self.lastPage)
            }
        }
    }
}
