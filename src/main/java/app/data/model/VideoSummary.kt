/*
 * Holds one video list entry: identifiers, series and cover fields, media and duration strings,
 * tag and actor lists, episode numbers, a view count and timestamps. It is read through Gson names
 * and through a kotlinx serializer. The bitmask constructor rejects any instance unless all 18
 * bits are set. writeSelf emits the same 18 fields by index, using childSerializers for the two
 * list fields. equals, hashCode and toString cover every field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.data.model

/**
 * No property has a default, and only tags, actors, ep and maxEp may be null.
 */
class VideoSummary (
    @com.google.gson.annotations.SerializedName("id") val videoId: Int,
    @com.google.gson.annotations.SerializedName("series_hash_key") val seriesHashKey: String,
    @com.google.gson.annotations.SerializedName("avkey") val avKey: String,
    @com.google.gson.annotations.SerializedName("series") val seriesName: String,
    @com.google.gson.annotations.SerializedName("name") val name: String,
    @com.google.gson.annotations.SerializedName("cover") val seriesCover: String,
    @com.google.gson.annotations.SerializedName("coverpath") val coverPath: String,
    @com.google.gson.annotations.SerializedName("thumbpath") val thumbPath: String,
    @com.google.gson.annotations.SerializedName("media") val media: String,
    @com.google.gson.annotations.SerializedName("tag") val tags: List<String>?,
    @com.google.gson.annotations.SerializedName("actor") val actors: List<String>?,
    @com.google.gson.annotations.SerializedName("duration") val duration: String,
    @com.google.gson.annotations.SerializedName("type") val type: Int,
    @com.google.gson.annotations.SerializedName("ep") val ep: Int?,
    @com.google.gson.annotations.SerializedName("max_ep") val maxEp: Int?,
    @com.google.gson.annotations.SerializedName("view_count") val viewCount: Int,
    @com.google.gson.annotations.SerializedName("favorite_stamp") val favoriteStamp: String,
    @com.google.gson.annotations.SerializedName("updated_at") val updatedAt: String
) {
    /**
     * Example: seen = 0x3ffff (all 18 low bits) passes, while seen = 0x3fffe, lacking bit 0,
     * reaches throwMissingFieldException. Bits above 17 are masked off, and the check runs only
     * after the primary constructor has assigned every field.
     */
    constructor(
        seen: Int,
        videoId: Int,
        seriesHashKey: String,
        avKey: String,
        seriesName: String,
        name: String,
        seriesCover: String,
        coverPath: String,
        thumbPath: String,
        media: String,
        tags: List<String>?,
        actors: List<String>?,
        duration: String,
        type: Int,
        ep: Int?,
        maxEp: Int?,
        viewCount: Int,
        favoriteStamp: String,
        updatedAt: String
    ) : this(
        videoId,
        seriesHashKey,
        avKey,
        seriesName,
        name,
        seriesCover,
        coverPath,
        thumbPath,
        media,
        tags,
        actors,
        duration,
        type,
        ep,
        maxEp,
        viewCount,
        favoriteStamp,
        updatedAt
    ) {
        // All 18 fields are required
        if (262143 != (seen and 0x3ffff)) {
            // Receives the actual mask, the required mask 262143 (2^18 - 1) and
            // VideoSummaryRespSerializer.descriptor, from which the absent fields are reported.
            kotlinx.serialization.internal.throwMissingFieldException(seen, 262143, VideoSummaryRespSerializer.descriptor)
        }
    }

    /**
     * Identity is checked first. After that the lists and nullable ints compare with ==, so two
     * null tag lists are equal and a null list differs from an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true // 指向同一个对象
        if (other !is VideoSummary) return false // 类型不一致，不相等
        // 逐一比较所有字段
        return videoId == other.videoId &&
                seriesHashKey == other.seriesHashKey &&
                avKey == other.avKey &&
                seriesName == other.seriesName &&
                name == other.name &&
                seriesCover == other.seriesCover &&
                coverPath == other.coverPath &&
                thumbPath == other.thumbPath &&
                media == other.media &&
                tags == other.tags &&
                actors == other.actors &&
                duration == other.duration &&
                type == other.type &&
                ep == other.ep &&
                maxEp == other.maxEp &&
                viewCount == other.viewCount &&
                favoriteStamp == other.favoriteStamp &&
                updatedAt == other.updatedAt
    }

    /**
     * Starts from videoId and folds in each field with multiplier 31, using 0 for null lists and
     * episode values, so objects equal under equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = videoId
        result = 31 * result + seriesHashKey.hashCode()
        result = 31 * result + avKey.hashCode()
        result = 31 * result + seriesName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + seriesCover.hashCode()
        result = 31 * result + coverPath.hashCode()
        result = 31 * result + thumbPath.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + (tags?.hashCode() ?: 0)
        result = 31 * result + (actors?.hashCode() ?: 0)
        result = 31 * result + duration.hashCode()
        // Int fields are added directly, which equals their hashCode.
        result = 31 * result + type
        result = 31 * result + (ep?.hashCode() ?: 0)
        result = 31 * result + (maxEp?.hashCode() ?: 0)
        result = 31 * result + viewCount
        result = 31 * result + favoriteStamp.hashCode()
        result = 31 * result + updatedAt.hashCode()
        return result
    }

    /**
     * The labels differ from the property names; for example, thumbPath prints as thumbnail and
     * favoriteStamp as isFavorite.
     */
    override fun toString(): String {
        return "VideoSummaryResp(id=$videoId, hash=$seriesHashKey, avKey=$avKey, " +
                "seriesName=$seriesName, name=$name, seriesCover=$seriesCover, " +
                "cover=$coverPath, thumbnail=$thumbPath, media=$media, tag=$tags, " +
                "actor=$actors, duration=$duration, type=$type, ep=$ep, " +
                "maxEp=$maxEp, views=$viewCount, isFavorite=$favoriteStamp, " +
                "updatedAt=$updatedAt)"
    }

    /**
     * childSerializers has 18 slots, one per element index, and only slots 9 and 10 (tags and
     * actors) hold a serializer. PUBLICATION mode lets concurrent first reads each build one while
     * a single result is kept.
     */
    companion object {
        // Lazily created serializers for the list fields (tag and actor)
        @JvmField
        val childSerializers: Array<Lazy<kotlinx.serialization.KSerializer<List<String>>>?> = arrayOf(
            null, null, null, null, null, null, null, null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { kotlinx.serialization.internal.ArrayListSerializer(kotlinx.serialization.internal.StringSerializer) },
            null, null, null, null, null, null, null
        )

        /**
         * Writes all 18 elements unconditionally in index order 0 to 17, nulls included, with no
         * default skipping as in ComicDomain.write. The caller must open the structure first.
         */
        @JvmStatic
        fun writeSelf(self: VideoSummary, output: kotlinx.serialization.encoding.CompositeEncoder, desc: kotlinx.serialization.descriptors.SerialDescriptor) {
            output.encodeIntElement(desc, 0, self.videoId)
            output.encodeStringElement(desc, 1, self.seriesHashKey)
            output.encodeStringElement(desc, 2, self.avKey)
            output.encodeStringElement(desc, 3, self.seriesName)
            output.encodeStringElement(desc, 4, self.name)
            output.encodeStringElement(desc, 5, self.seriesCover)
            output.encodeStringElement(desc, 6, self.coverPath)
            output.encodeStringElement(desc, 7, self.thumbPath)
            output.encodeStringElement(desc, 8, self.media)
            val serializers = childSerializers
            // Slots 9 and 10 are the only non-null entries, so !! succeeds here, and the cast to
            // KSerializer<Any?> lets the nullable list be passed.
            output.encodeNullableSerializableElement(desc, 9, serializers[9]!!.value as kotlinx.serialization.KSerializer<Any?>, self.tags)
            output.encodeNullableSerializableElement(desc, 10, serializers[10]!!.value as kotlinx.serialization.KSerializer<Any?>, self.actors)
            output.encodeStringElement(desc, 11, self.duration)
            output.encodeIntElement(desc, 12, self.type)
            val intSerializer = kotlinx.serialization.internal.IntSerializer
            // ep and maxEp go through the nullable element path so that null values can be
            // encoded.
            output.encodeNullableSerializableElement(desc, 13, intSerializer, self.ep)
            output.encodeNullableSerializableElement(desc, 14, intSerializer, self.maxEp)
            output.encodeIntElement(desc, 15, self.viewCount)
            output.encodeStringElement(desc, 16, self.favoriteStamp)
            output.encodeStringElement(desc, 17, self.updatedAt)
        }
    }
}
