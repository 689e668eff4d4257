/*
 * Response models for the home screen, each readable by Gson through @SerializedName and by
 * kotlinx.serialization through @Serializable. HomeResp wraps HomeData, which groups the New and
 * End paged lists, the Rank lists and a list of Category, all built from the 22-field Data item.
 * Companion objects give classes an index-ordered childSerializers array and a static write that
 * encodes elements by descriptor index. The seen-mask secondary constructors throw a missing-field
 * error, using the descriptor of the serializer object they name, before any non-null assertion
 * runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import com.google.gson.annotations.SerializedName

@Serializable
data class HomeResp (
    @SerializedName("success")
    val data: HomeData
) {

    /**
     * Four required parts in element order 0 new, 1 end, 2 rank, 3 categories; both write and the
     * seen-mask constructor rely on this order.
     */
    @Serializable
    data class HomeData (

        @SerializedName("new")
        val new: New,

        @SerializedName("end")
        val end: End,

        @SerializedName("ranking")
        val rank: Rank,

        @SerializedName("category")
        val categories: List<Category>
    ) {
        // Used by HomeDataSerializer2: bits 0..3 of seen mark new, end, ranking and category as read.
        constructor(seen: Int, new: New?, end: End?, rank: Rank?, categories: List<Category>?) : this(
            if (0b1111 != (seen and 0b1111)) throwMissingFieldException(seen, 0b1111, HomeDataSerializer2.descriptor) as Nothing else new!!,
            end!!, rank!!, categories!!
        )

        /**
         * Each entry is created on first access. PUBLICATION mode lets racing threads each build a
         * serializer, and the first stored value is kept for all later reads.
         */
        companion object {
            // One serializer per element, in descriptor order.
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { HomeNewSerializer },
                lazy(LazyThreadSafetyMode.PUBLICATION) { HomeEndSerializer },
                lazy(LazyThreadSafetyMode.PUBLICATION) { HomeRankSerializer },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(CategorySerializer) },
            )

            // Writes the four elements by index into an encoder already opened on serialDesc; it
            // neither begins nor ends the structure.
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun write(self: HomeData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, HomeNewSerializer, self.new)
                output.encodeSerializableElement(serialDesc, 1, HomeEndSerializer, self.end)
                output.encodeSerializableElement(serialDesc, 2, HomeRankSerializer, self.rank)
                // The array holds KSerializer<*>, so the categories list serializer is cast to its
                // concrete type, while the first three elements use the serializer objects
                // directly.
                output.encodeSerializableElement(serialDesc, 3, childSerializers[3].value as KSerializer<List<Category>>, self.categories)
            }
        }
    }

    /**
     * A paged list in element order 0 lastPage, 1 total, 2 data, a layout shared with End. Its
     * seen-mask constructor takes data before seen, unlike HomeData and Category, where seen comes
     * first.
     */
    @Serializable
    data class New (
        @SerializedName("lastPage")
        val lastPage: Int,

        @SerializedName("total")
        val total: Int,

        @SerializedName("data")
        val data: List<Data>
    ) {
        // Used by HomeNewSerializer: bits 0..2 of seen mark lastPage, total and data as read.
        constructor(data: List<Data>?, seen: Int, lastPage: Int, total: Int) : this(
            if (0b111 != (seen and 0b111)) throwMissingFieldException(seen, 0b111, HomeNewSerializer.descriptor) as Nothing else lastPage,
            total, data!!
        )

        companion object {
            // pagedChildSerializers builds a fresh array on each call, so New and End hold
            // separate lazy instances with the same content.
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>> = pagedChildSerializers()

            @JvmStatic
            fun write(self: New, output: CompositeEncoder, serialDesc: SerialDescriptor) =
                writePaged(self.lastPage, self.total, self.data, output, serialDesc)
        }
    }

    /**
     * One item with 22 elements, indexed from 0 id to 21 updateDate in declaration order. Nullable
     * properties such as seriesName, season or author may hold null but are still required
     * elements, since none has a default. The seen-mask constructor takes untyped lists for author
     * and tag and casts them unchecked.
     */
    @Serializable
    data class Data (
        @SerializedName("id")
        val id: Int,

        @SerializedName("series_hash_key")
        val hash: String,

        @SerializedName("series")
        val seriesName: String?,

        @SerializedName("name")
        val name: String,

        @SerializedName("cover_path")
        val coverPath: String,

        @SerializedName("full_cover_path")
        val fullPath: String,

        @SerializedName("type")
        val type: Int,

        @SerializedName("season")
        val season: Int?,

        @SerializedName("chapter")
        val chapter: Int?,

        @SerializedName("max_chapter")
        val maxChapter: Int,

        @SerializedName("volume")
        val volume: Int?,

        @SerializedName("max_volume")
        val maxVolume: Int,

        @SerializedName("series_number")
        val seriesNumber: Int?,

        @SerializedName("author")
        val author: List<String>?,

        @SerializedName("tag")
        val tag: List<String>?,

        @SerializedName("pages")
        val pages: Int,

        @SerializedName("view_count")
        val views: Int,

        @SerializedName("end")
        val isEnd: String?,

        @SerializedName("latest")
        val isNew: String?,

        @SerializedName("hot")
        val isHot: String?,

        @SerializedName("favorite_stamp")
        val isFavorite: String,

        @SerializedName("opened_at")
        val updateDate: String
    ) {
        // Used by HomeDataSerializer: bit n of seen is set once element n was read; all 22 are required.
        @Suppress("UNCHECKED_CAST")
        constructor(
            seen: Int, id: Int, hash: String?, seriesName: String?, name: String?, coverPath: String?,
            fullPath: String?, type: Int, season: Int?, chapter: Int?, maxChapter: Int, volume: Int?,
            maxVolume: Int, seriesNumber: Int?, author: List<*>?, tag: List<*>?, pages: Int, views: Int,
            isEnd: String?, isNew: String?, isHot: String?, isFavorite: String?, updateDate: String?,
        ) : this(
            if (ALL_SEEN != (seen and ALL_SEEN)) throwMissingFieldException(seen, ALL_SEEN, HomeDataSerializer.descriptor) as Nothing else id,
            hash!!, seriesName, name!!, coverPath!!, fullPath!!, type, season, chapter, maxChapter, volume,
            maxVolume, seriesNumber, author as List<String>?, tag as List<String>?, pages, views,
            isEnd, isNew, isHot, isFavorite!!, updateDate!!,
        )

        companion object {
            // Mask of the low 22 bits, 0x3FFFFF, one bit per element. If every element except
            // updateDate (bit 21) is read, seen is 0x1FFFFF, the masked value differs from
            // ALL_SEEN, and the constructor throws before reaching updateDate!!.
            private const val ALL_SEEN = (1 shl 22) - 1

            // One serializer per element, in descriptor order; author (13) and tag (14) are the
            // plain list serializers, made nullable where they are used.
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
                lazy { Int.serializer() }, lazy { String.serializer() }, lazy { String.serializer().nullable },
                lazy { String.serializer() }, lazy { String.serializer() }, lazy { String.serializer() },
                lazy { Int.serializer() }, lazy { Int.serializer().nullable }, lazy { Int.serializer().nullable },
                lazy { Int.serializer() }, lazy { Int.serializer().nullable }, lazy { Int.serializer() },
                lazy { Int.serializer().nullable },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
                lazy { Int.serializer() }, lazy { Int.serializer() },
                lazy { String.serializer().nullable }, lazy { String.serializer().nullable }, lazy { String.serializer().nullable },
                lazy { String.serializer() }, lazy { String.serializer() },
            )

            // Writes the 22 elements by index into a structure that has already begun. Non-null
            // Int and String properties use the primitive element calls. Each nullable one goes
            // through encodeNullableSerializableElement with the non-null serializer, which lets
            // the encoder write null itself.
            @JvmStatic
            fun write(self: Data, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                // One list serializer is reused for author (13) and tag (14), and unlike
                // childSerializers it is built anew on every call.
                val list = ListSerializer(String.serializer())
                output.encodeIntElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.hash)
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.seriesName)
                output.encodeStringElement(serialDesc, 3, self.name)
                output.encodeStringElement(serialDesc, 4, self.coverPath)
                output.encodeStringElement(serialDesc, 5, self.fullPath)
                output.encodeIntElement(serialDesc, 6, self.type)
                output.encodeNullableSerializableElement(serialDesc, 7, Int.serializer(), self.season)
                output.encodeNullableSerializableElement(serialDesc, 8, Int.serializer(), self.chapter)
                output.encodeIntElement(serialDesc, 9, self.maxChapter)
                output.encodeNullableSerializableElement(serialDesc, 10, Int.serializer(), self.volume)
                output.encodeIntElement(serialDesc, 11, self.maxVolume)
                output.encodeNullableSerializableElement(serialDesc, 12, Int.serializer(), self.seriesNumber)
                output.encodeNullableSerializableElement(serialDesc, 13, list, self.author)
                output.encodeNullableSerializableElement(serialDesc, 14, list, self.tag)
                output.encodeIntElement(serialDesc, 15, self.pages)
                output.encodeIntElement(serialDesc, 16, self.views)
                output.encodeNullableSerializableElement(serialDesc, 17, String.serializer(), self.isEnd)
                output.encodeNullableSerializableElement(serialDesc, 18, String.serializer(), self.isNew)
                output.encodeNullableSerializableElement(serialDesc, 19, String.serializer(), self.isHot)
                output.encodeStringElement(serialDesc, 20, self.isFavorite)
                output.encodeStringElement(serialDesc, 21, self.updateDate)
            }
        }
    }

    /**
     * Same element layout and presence check as New. Its seen-mask constructor takes data as
     * List<*> and casts it to List<Data> without checking the item type.
     */
    @Serializable
    data class End (
        @SerializedName("lastPage")
        val lastPage: Int,

        @SerializedName("total")
        val total: Int,

        @SerializedName("data")
        val data: List<Data>
    ) {
        // Used by HomeEndSerializer: bits 0..2 of seen mark lastPage, total and data as read.
        @Suppress("UNCHECKED_CAST")
        constructor(data: List<*>?, seen: Int, lastPage: Int, total: Int) : this(
            if (0b111 != (seen and 0b111)) throwMissingFieldException(seen, 0b111, HomeEndSerializer.descriptor) as Nothing else lastPage,
            total, data!! as List<Data>
        )

        companion object {
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>> = pagedChildSerializers()

            // Encodes exactly as New.write does, through writePaged.
            @JvmStatic
            fun write(self: End, output: CompositeEncoder, serialDesc: SerialDescriptor) =
                writePaged(self.lastPage, self.total, self.data, output, serialDesc)
        }
    }

    /**
     * A titled group of items in element order 0 id, 1 title, 2 data; HomeData holds a list of
     * these as element 3.
     */
    @Serializable
    data class Category (
        @SerializedName("id")
        val id: Int,

        @SerializedName("title")
        val title: String,

        @SerializedName("data")
        val data: List<Data>
    ) {
        // Used by CategorySerializer: bits 0..2 of seen mark id, title and data as read.
        constructor(seen: Int, id: Int, title: String?, data: List<Data>?) : this(
            if (0b111 != (seen and 0b111)) throwMissingFieldException(seen, 0b111, CategorySerializer.descriptor) as Nothing else id,
            title!!, data!!
        )

        companion object {
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) { Int.serializer() },
                lazy(LazyThreadSafetyMode.PUBLICATION) { String.serializer() },
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Data.serializer()) },
            )

            // Writes id and title with the primitive element calls, and writes data through the
            // cached index 2 serializer cast from KSerializer<*>. The structure must already have
            // begun.
            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun write(self: Category, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeIntElement(serialDesc, 0, self.id)
                output.encodeStringElement(serialDesc, 1, self.title)
                output.encodeSerializableElement(serialDesc, 2, childSerializers[2].value as KSerializer<List<Data>>, self.data)
            }
        }
    }

    /**
     * Three ranking lists, with elements 0 total, 1 daily, 2 month under kotlinx.serialization.
     * Unlike its siblings, it declares no seen-mask constructor or companion helpers.
     */
    @Serializable
    data class Rank (
        @SerializedName("totalRanking")
        val total: List<Data>,

        @SerializedName("dailyRanking")
        val daily: List<Data>,

        @SerializedName("monthlyRanking")
        val month: List<Data>
    )

    /**
     * Helpers used by the companions of New and End. The indexes they use must match the property
     * order of lastPage, total and data in both classes.
     */
    companion object {
        // New and End share the element layout 0 lastPage, 1 total, 2 data.
        internal fun pagedChildSerializers(): Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { Int.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { Int.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Data.serializer()) },
        )

        /**
         * Encodes the three paged elements into a structure that has already begun. It builds a
         * new Data list serializer on each call instead of reusing the lazy entry from
         * pagedChildSerializers.
         */
        internal fun writePaged(lastPage: Int, total: Int, data: List<Data>, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeIntElement(serialDesc, 0, lastPage)
            output.encodeIntElement(serialDesc, 1, total)
            output.encodeSerializableElement(serialDesc, 2, ListSerializer(Data.serializer()), data)
        }
    }
}
