/*
 * Holds one series of a summary response, which two serializers fill: Gson through the
 * @SerializedName keys, or kotlinx.serialization through the constructor that takes a seen mask
 * and through writeSelf. Both kotlinx paths use the same element order, 0 for id through 24 for
 * updateDate. childSerializers supplies the string-list serializers for the three list elements,
 * and writeSelf reads them from it. The getters are named after the JSON keys rather than the
 * fields.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * One series in a summary response (SummaryResp&lt;ComicSummaryResp&gt;). Gson fills the fields from
 * the JSON keys; ComicSummaryRespSerializer builds it through the constructor that takes the
 * seen mask first, with the 25 elements in its descriptor order.
 */
public final class ComicSummaryResp {
    /** All 25 elements are required: bits 0..24. */
    private static final int ALL_SEEN = (1 << 25) - 1;

    /**
     * Composite serializers by element index: author (3), tag (7) and original (9) are lists of
     * strings; the other slots are null.
     */
    public static final Lazy<KSerializer<?>>[] childSerializers = buildChildSerializers();

    /**
     * Fields are declared in element-index order (id 0, hash 1 … updateDate 24), the same order
     * the constructor takes them in and writeSelf writes them in. Adding an element means a new
     * index in all three places and a wider ALL_SEEN.
     */
    @SerializedName("id")
    private final int id;
    @SerializedName("series_hash_key")
    private final String hash;
    @SerializedName("name")
    private final String name;
    @SerializedName("author")
    private final List<String> author;
    @SerializedName("season")
    private final Integer season;
    @SerializedName("chapter")
    private final Integer chapter;
    @SerializedName("volume")
    private final Integer volume;
    @SerializedName("tag")
    private final List<String> tag;
    @SerializedName("series")
    private final String seriesName;
    @SerializedName("original")
    private final List<String> original;
    @SerializedName("type")
    private final int type;
    @SerializedName("series_number")
    private final Integer seriesNumber;
    @SerializedName("cover_path")
    private final String coverPath;
    @SerializedName("full_cover_path")
    private final String fullPath;
    @SerializedName("view_count")
    private final int views;
    @SerializedName("pages")
    private final int pages;
    @SerializedName("max_chapter")
    private final int maxChapter;
    @SerializedName("max_volume")
    private final int maxVolume;
    @SerializedName("end")
    private final String isEnd;
    @SerializedName("latest")
    private final String isNew;
    @SerializedName("hot")
    private final String isHot;
    @SerializedName("favorite_stamp")
    private final String isFavorite;
    @SerializedName("lock_stamp")
    private final String isLocked;
    @SerializedName("collect_count")
    private final int collectCount;
    @SerializedName("opened_at")
    private final String updateDate;

    /**
     * Used by ComicSummaryRespSerializer: bit n of seen is set once element n was read. A missing
     * element throws MissingFieldException.
     */
    public ComicSummaryResp(int seen, int id, String hash, String name, List<String> author,
                            Integer season, Integer chapter, Integer volume, List<String> tag,
                            String seriesName, List<String> original, int type, Integer seriesNumber,
                            String coverPath, String fullPath, int views, int pages, int maxChapter,
                            int maxVolume, String isEnd, String isNew, String isHot, String isFavorite,
                            String isLocked, int collectCount, String updateDate) {
        // Bits above 24 are masked off, so only the 25 element bits count. For example, if chapter
        // (element 5) was never read, seen is 0x1FFFFDF, the AND differs from 0x1FFFFFF, and the
        // plugin helper throws, naming the missing elements from the descriptor.
        if ((seen & ALL_SEEN) != ALL_SEEN) {
            PluginExceptionsKt.throwMissingFieldException(seen, ALL_SEEN, ComicSummaryRespSerializer.INSTANCE.getDescriptor());
        }
        // Reached only when every bit is set. A nullable element such as season that was read as
        // null still counts as present, because presence and nullability are separate.
        this.id = id;
        this.hash = hash;
        this.name = name;
        this.author = author;
        this.season = season;
        this.chapter = chapter;
        this.volume = volume;
        this.tag = tag;
        this.seriesName = seriesName;
        this.original = original;
        this.type = type;
        this.seriesNumber = seriesNumber;
        this.coverPath = coverPath;
        this.fullPath = fullPath;
        this.views = views;
        this.pages = pages;
        this.maxChapter = maxChapter;
        this.maxVolume = maxVolume;
        this.isEnd = isEnd;
        this.isNew = isNew;
        this.isHot = isHot;
        this.isFavorite = isFavorite;
        this.isLocked = isLocked;
        this.collectCount = collectCount;
        this.updateDate = updateDate;
    }

    /**
     * The array length matches the 25 elements. Slots without a composite serializer stay null,
     * and writeSelf reads only slots 3, 7 and 9.
     */
    @SuppressWarnings("unchecked")
    private static Lazy<KSerializer<?>>[] buildChildSerializers() {
        Lazy<KSerializer<?>>[] serializers = new Lazy[25];
        serializers[3] = stringList();
        serializers[7] = stringList();
        serializers[9] = stringList();
        return serializers;
    }

    /**
     * Built only on first getValue(). In PUBLICATION mode, concurrent first calls may each build a
     * serializer, but every caller then sees the one stored first.
     */
    private static Lazy<KSerializer<?>> stringList() {
        return LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> BuiltinSerializersKt.ListSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)));
    }

    /** Writes all 25 elements by index, against ComicSummaryRespSerializer's descriptor. */
    @SuppressWarnings("unchecked")
    public static void writeSelf(ComicSummaryResp self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Primitive serializers for the nullable Integer and String elements. Elements that cannot
        // be null are written with the encode*Element calls instead.
        KSerializer<String> string = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
        KSerializer<Integer> integer = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE);
        output.encodeIntElement(serialDesc, 0, self.id);
        output.encodeStringElement(serialDesc, 1, self.hash);
        output.encodeStringElement(serialDesc, 2, self.name);
        // The cast turns the wildcard slot into a list serializer. getValue() here is what first
        // builds the lazy serializer.
        output.encodeNullableSerializableElement(serialDesc, 3, (KSerializer<List<String>>) childSerializers[3].getValue(), self.author);
        output.encodeNullableSerializableElement(serialDesc, 4, integer, self.season);
        output.encodeNullableSerializableElement(serialDesc, 5, integer, self.chapter);
        output.encodeNullableSerializableElement(serialDesc, 6, integer, self.volume);
        output.encodeNullableSerializableElement(serialDesc, 7, (KSerializer<List<String>>) childSerializers[7].getValue(), self.tag);
        output.encodeNullableSerializableElement(serialDesc, 8, string, self.seriesName);
        output.encodeNullableSerializableElement(serialDesc, 9, (KSerializer<List<String>>) childSerializers[9].getValue(), self.original);
        output.encodeIntElement(serialDesc, 10, self.type);
        output.encodeNullableSerializableElement(serialDesc, 11, integer, self.seriesNumber);
        output.encodeStringElement(serialDesc, 12, self.coverPath);
        output.encodeStringElement(serialDesc, 13, self.fullPath);
        output.encodeIntElement(serialDesc, 14, self.views);
        output.encodeIntElement(serialDesc, 15, self.pages);
        output.encodeIntElement(serialDesc, 16, self.maxChapter);
        output.encodeIntElement(serialDesc, 17, self.maxVolume);
        // isEnd (18) is written as a nullable element, while 19 to 22 go through
        // encodeStringElement as plain strings.
        output.encodeNullableSerializableElement(serialDesc, 18, string, self.isEnd);
        output.encodeStringElement(serialDesc, 19, self.isNew);
        output.encodeStringElement(serialDesc, 20, self.isHot);
        output.encodeStringElement(serialDesc, 21, self.isFavorite);
        output.encodeStringElement(serialDesc, 22, self.isLocked);
        output.encodeIntElement(serialDesc, 23, self.collectCount);
        // The last index written must match the descriptor's element count of 25.
        output.encodeStringElement(serialDesc, 24, self.updateDate);
    }

    public int getId() {
        return id;
    }

    /**
     * This returns hash, the value of the "series_hash_key" key.
     */
    public String getSeriesHashKey() {
        return hash;
    }

    public String getName() {
        return name;
    }

    public List<String> getAuthor() {
        return author;
    }

    public List<String> getTag() {
        return tag;
    }

    public String getSeries() {
        return seriesName;
    }

    public List<String> getOriginal() {
        return original;
    }

    public int getType() {
        return type;
    }

    public Integer getSeriesNumber() {
        return seriesNumber;
    }

    /**
     * This returns fullPath, from "full_cover_path".
     */
    public String getFullCoverPath() {
        return fullPath;
    }

    /**
     * This returns views, from "view_count".
     */
    public int getViewCount() {
        return views;
    }

    public int getMaxChapter() {
        return maxChapter;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    /**
     * This returns the raw "end" string, which may be null; it is not converted to a boolean.
     */
    public String getEnd() {
        return isEnd;
    }

    /**
     * This returns the "favorite_stamp" string as received.
     */
    public String getFavoriteStamp() {
        return isFavorite;
    }

    public String getLockStamp() {
        return isLocked;
    }

    /**
     * This returns the "opened_at" string unparsed.
     */
    public String getOpenedAt() {
        return updateDate;
    }
}
