/*
 * Models a home-page response: one required wrapper that holds three paged comic lists, a ranking
 * and a category list, together with the glue code the kotlinx serializers call. Each class takes
 * a seen-elements bit mask from its deserializer and checks it in an init block declared before
 * the properties. As a result, a gap in the input fails with MissingFieldException before any
 * non-null assertion runs. Decoding goes from outer to inner: the response serializer reads
 * JpHomeData, which reads the three paged lists, the rank and the categories. Each companion
 * writeSelf writes every element in descriptor index order, and each childSerializers array lines
 * up with those indices, holding null where an Int is written directly.
 */
@file:OptIn(InternalSerializationApi::class)

package app.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException
import app.data.model.HomeResp.Data as ComicSummary
import app.data.model.HomeResp.Category
import app.data.model.HomeResp.Rank as HomeRank

/**
 * Bit 0 of seen1 marks the data element; any mask with that bit clear throws.
 */
class JpHomeResp(seen1: Int, data: JpHomeData?) {
    init {
        // Every required element has to be present
        if (1 != (seen1 and 1)) {
            throwMissingFieldException(seen1, 1, JpHomeRespSerializer.descriptor)
        }
    }

    @SerializedName("success")
    val data: JpHomeData = data!!

    /**
     * Compares only data, which matches hashCode, since that also uses only data.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is JpHomeResp) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }

    override fun toString(): String {
        return "JpHomeResp(data=$data)"
    }

    companion object {
        @JvmStatic
        fun writeSelf(self: JpHomeResp, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            output.encodeSerializableElement(serialDesc, 0, JpHomeDataSerializer, self.data)
        }
    }

    /**
     * Holds a page of results, where lastPage and total are bits 0 and 1 and data is bit 2, so a
     * full read gives seen1 = 7. If total is missing, seen1 = 5, and since 5 and 7 = 5,
     * construction throws. The constructor takes data before the mask, so callers must pass
     * arguments in that order.
     */
    class JpHomeRespDoujinshi(data: List<ComicSummary>?, seen1: Int, lastPage: Int, total: Int) {
        init {
            if (7 != (seen1 and 7)) {
                throwMissingFieldException(seen1, 7, JpHomeDoujinshiSerializer.descriptor)
            }
        }

        /**
         * The Int properties have no null check: a deserializer leaves them at 0 when they are
         * absent, but the mask check throws first.
         */
        @SerializedName("lastPage")
        val lastPage: Int = lastPage

        @SerializedName("total")
        val total: Int = total

        @SerializedName("data")
        val data: List<ComicSummary> = data!!

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JpHomeRespDoujinshi) {
                return false
            }
            if (lastPage != other.lastPage) {
                return false
            }
            if (total != other.total) {
                return false
            }
            if (data != other.data) {
                return false
            }
            return true
        }

        /**
         * Combines the fields with the usual 31 multiplier, in the same order as equals. For
         * lastPage = 2 and total = 40, (2 * 31 + 40) * 31 = 3162 is added to the list's hash;
         * larger values wrap on Int overflow.
         */
        override fun hashCode(): Int {
            return (lastPage * 31 + total) * 31 + data.hashCode()
        }

        override fun toString(): String {
            return "Doujinshi(lastPage=$lastPage, total=$total, data=$data)"
        }

        companion object {
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ComicSummary.serializer()) }
            )

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun writeSelf(self: JpHomeRespDoujinshi, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeIntElement(serialDesc, 0, self.lastPage)
                output.encodeIntElement(serialDesc, 1, self.total)
                // The !! holds because slot 2 is always set in the array above.
                output.encodeSerializableElement(serialDesc, 2, childSerializers[2]!!.value as KSerializer<Any?>, self.data)
            }
        }
    }

    /**
     * Has the same shape and the same 7 mask as JpHomeRespDoujinshi, but its own descriptor for
     * the missing-field report.
     */
    class JpHomeRespSingle(data: List<ComicSummary>?, seen1: Int, lastPage: Int, total: Int) {
        init {
            if (7 != (seen1 and 7)) {
                throwMissingFieldException(seen1, 7, JpHomeRespSingleSerializer.descriptor)
            }
        }

        @SerializedName("lastPage")
        val lastPage: Int = lastPage

        @SerializedName("total")
        val total: Int = total

        @SerializedName("data")
        val data: List<ComicSummary> = data!!

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JpHomeRespSingle) {
                return false
            }
            if (lastPage != other.lastPage) {
                return false
            }
            if (total != other.total) {
                return false
            }
            if (data != other.data) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return (lastPage * 31 + total) * 31 + data.hashCode()
        }

        override fun toString(): String {
            return "Single(lastPage=$lastPage, total=$total, data=$data)"
        }

        companion object {
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ComicSummary.serializer()) }
            )

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun writeSelf(self: JpHomeRespSingle, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeIntElement(serialDesc, 0, self.lastPage)
                output.encodeIntElement(serialDesc, 1, self.total)
                output.encodeSerializableElement(serialDesc, 2, childSerializers[2]!!.value as KSerializer<Any?>, self.data)
            }
        }
    }

    /**
     * Has the same shape again; JpHomeRespCgSerializer sets bits 1, 2 and 4 for lastPage, total
     * and data.
     */
    class JpHomeRespCg(data: List<ComicSummary>?, seen1: Int, lastPage: Int, total: Int) {
        init {
            if (7 != (seen1 and 7)) {
                throwMissingFieldException(seen1, 7, JpHomeRespCgSerializer.descriptor)
            }
        }

        @SerializedName("lastPage")
        val lastPage: Int = lastPage

        @SerializedName("total")
        val total: Int = total

        @SerializedName("data")
        val data: List<ComicSummary> = data!!

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JpHomeRespCg) {
                return false
            }
            if (lastPage != other.lastPage) {
                return false
            }
            if (total != other.total) {
                return false
            }
            if (data != other.data) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            return (lastPage * 31 + total) * 31 + data.hashCode()
        }

        override fun toString(): String {
            return "CG(lastPage=$lastPage, total=$total, data=$data)"
        }

        companion object {
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ComicSummary.serializer()) }
            )

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun writeSelf(self: JpHomeRespCg, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeIntElement(serialDesc, 0, self.lastPage)
                output.encodeIntElement(serialDesc, 1, self.total)
                output.encodeSerializableElement(serialDesc, 2, childSerializers[2]!!.value as KSerializer<Any?>, self.data)
            }
        }
    }

    /**
     * The five required elements map to bits 0 to 4 in parameter order, so a complete read gives
     * 31. With rank absent, the mask is 1 + 2 + 4 + 16 = 23; since 23 and 31 = 23, the init block
     * throws.
     */
    class JpHomeData(
        seen1: Int,
        doujinshi: JpHomeRespDoujinshi?,
        single: JpHomeRespSingle?,
        cg: JpHomeRespCg?,
        rank: HomeRank?,
        categories: List<Category>?,
    ) {
        init {
            if (31 != (seen1 and 31)) {
                throwMissingFieldException(seen1, 31, JpHomeDataSerializer.descriptor)
            }
        }

        @SerializedName("new_doujin")
        val doujinshi: JpHomeRespDoujinshi = doujinshi!!

        @SerializedName("new_tankobon")
        val single: JpHomeRespSingle = single!!

        @SerializedName("new_cg")
        val cg: JpHomeRespCg = cg!!

        @SerializedName("ranking")
        val rank: HomeRank = rank!!

        @SerializedName("category")
        val categories: List<Category> = categories!!

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JpHomeData) {
                return false
            }
            if (doujinshi != other.doujinshi) {
                return false
            }
            if (single != other.single) {
                return false
            }
            if (cg != other.cg) {
                return false
            }
            if (rank != other.rank) {
                return false
            }
            if (categories != other.categories) {
                return false
            }
            return true
        }

        /**
         * Folds the five fields in declaration order, multiplying by 31 between each. Reordering
         * the fields therefore changes the hash but not equality.
         */
        override fun hashCode(): Int {
            var result = doujinshi.hashCode()
            result = result * 31 + single.hashCode()
            result = result * 31 + cg.hashCode()
            result = result * 31 + rank.hashCode()
            return result * 31 + categories.hashCode()
        }

        override fun toString(): String {
            return "JpHomeData(doujinshi=$doujinshi, single=$single, cg=$cg, rank=$rank, categories=$categories)"
        }

        companion object {
            @JvmField
            val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
                null,
                null,
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Category.serializer()) }
            )

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun writeSelf(self: JpHomeData, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                output.encodeSerializableElement(serialDesc, 0, JpHomeDoujinshiSerializer, self.doujinshi)
                output.encodeSerializableElement(serialDesc, 1, JpHomeRespSingleSerializer, self.single)
                output.encodeSerializableElement(serialDesc, 2, JpHomeRespCgSerializer, self.cg)
                output.encodeSerializableElement(serialDesc, 3, HomeRankSerializer, self.rank)
                output.encodeSerializableElement(serialDesc, 4, childSerializers[4]!!.value as KSerializer<Any?>, self.categories)
            }
        }
    }
}
