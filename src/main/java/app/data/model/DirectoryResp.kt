package app.data.model

import com.google.gson.annotations.SerializedName
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

@Serializable
data class DirectoryResp(
    @SerializedName("success") val success: Success
) {
    /**
     * Uses a hand-written serializer, so the element order of Success must match
     * DirectoryRespSuccessSerializer's descriptor, where "data" is index 0.
     */
    @Serializable(with = DirectoryRespSuccessSerializer::class)
    data class Success(
        @SerializedName("data") val data: List<Directory>
    ) {
        companion object {
            // Serializer of the "data" element, created on first use
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<List<Directory>>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Directory.serializer()) }
            )

            /**
             * Always writes element 0, even for an empty list. The serializer index must stay 0 to
             * match the descriptor.
             */
            @JvmStatic
            fun write(self: Success, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, childSerializers[0].value, self.data)
            }
        }
    }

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
    )
}
