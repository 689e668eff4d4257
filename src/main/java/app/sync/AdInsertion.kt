/*
 * Places ad entries into content lists at fixed spacing and looks up which ad belongs at a given
 * position. The lookup and insertion methods read the spacing from the limit of the last entry of
 * ad.ads, or of ad.unite when ads is empty. A missing or non-positive spacing means no ads. Slots
 * are the 1-based positions i with i >= interval and i % (interval + 1) == 0. Ads are drawn from
 * ads by index first, then cycle through unite. The inserters work on a copy of the input list.
 */
package app.sync

import androidx.datastore.preferences.protobuf.l_2
import app.ads2.AdContent
import app.entity.ContentEnd
import app.entity.ContentItem
import app.entity.InternalAdEntity
import app.entity.LandscapeAdEntity
import app.entity.ListEntity
import app.entity.PortraitAdEntity
import app.entity.VideoAdSlot
import com.g2.app.data.entity.ImageAdEntity
import com.g2.app.data.entity.VideoAdEntity
import speed.PlaybackSpeed as ViewTag

object AdInsertion {

    /**
     * Copies list and appends a ContentEnd marker whose flag is true only when manager.f() returns
     * null.
     */
    fun appendFlagged(list: List<Any>, manager: l_2): ArrayList<Any> {
        val isLast = manager.f() == null
        val result = ArrayList(list)
        result.add(ContentEnd(isLast))
        return result
    }

    fun getImageAdAt(ad: AdContent, index: Int): ImageAdEntity? {
        val unite = ad.unite
        val ads = ad.ads
        // The spacing comes from whichever entry sits last, so only that entry's limit matters.
        val interval: Int? = if (ads.isNotEmpty()) {
            (ads.last() as ImageAdEntity).limit
        } else if (unite.isNotEmpty()) {
            (unite.last() as ImageAdEntity).limit
        } else null
        if (interval == null || interval <= 0) return null
        return try {
            // With interval 3, slots are 4, 8, 12, 16 and map to ads 0, 1, 2, 0, since the index
            // wraps modulo interval. With interval 1 the slots are 2, 4, 6, and index / 2 - 1 maps
            // them to ads 0, 1, 2 without wrapping.
            if (index >= interval && index % (interval + 1) == 0) {
                val adIndex = if (interval == 1) index / (interval + 1) - 1
                              else (index - (interval + 1)) % interval
                // Indices past ads fall back to unite, cycling. Any exception, such as a failed
                // cast or an empty unite, makes the lookup return null.
                if (adIndex < ads.size) ads[adIndex] as ImageAdEntity
                else unite[(adIndex - ads.size) % unite.size] as ImageAdEntity
            } else null
        } catch (ignored: Exception) { null }
    }

    /**
     * Uses the same slot and index rules as getImageAdAt, casting entries to VideoAdEntity.
     */
    fun getVideoAdAt(ad: AdContent, index: Int): VideoAdEntity? {
        val unite = ad.unite
        val ads = ad.ads
        val interval: Int? = if (ads.isNotEmpty()) {
            (ads.last() as VideoAdEntity).limit
        } else if (unite.isNotEmpty()) {
            (unite.last() as VideoAdEntity).limit
        } else null
        if (interval == null || interval <= 0) return null
        return try {
            if (index >= interval && index % (interval + 1) == 0) {
                val adIndex = if (interval == 1) index / (interval + 1) - 1
                              else (index - (interval + 1)) % interval
                if (adIndex < ads.size) ads[adIndex] as VideoAdEntity
                else unite[(adIndex - ads.size) % unite.size] as VideoAdEntity
            } else null
        } catch (ignored: Exception) { null }
    }

    /**
     * Returns the limit only when the last entry is a PortraitAdEntity or VideoAdSlot. Other entry
     * types and two empty lists give null.
     */
    fun getAdInterval(ad: AdContent): Int? {
        val ads = ad.ads
        val unite = ad.unite
        if (ads.isNotEmpty()) {
            when (val last = ads.last() as ListEntity) {
                is PortraitAdEntity -> return last.limit
                is VideoAdSlot      -> return last.limit
            }
        } else if (unite.isNotEmpty()) {
            when (val last = unite.last() as ListEntity) {
                is PortraitAdEntity -> return last.limit
                is VideoAdSlot      -> return last.limit
            }
        }
        return null
    }

    fun insertVideoAds(list: ArrayList<Any>, ad: AdContent?, offset: Int): List<Any> {
        ad ?: return list
        val unite = ad.unite
        val ads = ad.ads
        val interval = getAdInterval(ad)
        if (interval == null || interval <= 0) return list
        // Ad rotation starts further on for later pages: 10 items, interval 3 and offset 2 give 10
        // / 3 * 2 = 6.
        var adIndex = list.size / interval * offset
        val result = ArrayList(list)
        // On any exception the copy is returned with the ads inserted up to that point.
        return try {
            // The loop counts final positions including ads, so each insertion shifts later items
            // and every ad follows interval content items. For example, 10 items with interval 3
            // give limit 13 and slots 4, 8 and 12, inserted at 3, 7 and 11.
            val limit = result.size + result.size / interval
            for (i in 1..limit) {
                if (i >= interval && i % (interval + 1) == 0) {
                    val insertAt = i - 1
                    val item = if (adIndex < ads.size) ads[adIndex] as ListEntity
                               else unite[(adIndex - ads.size) % unite.size] as ListEntity
                    result.add(insertAt, item)
                    adIndex++
                }
            }
            result
        } catch (e: Exception) { System.out.print(e); result }
    }

    fun insertImageAds(list: ArrayList<Any>, ad: AdContent?): List<Any> {
        ad ?: return list
        val unite = ad.unite
        val ads = ad.ads
        // A last entry that is not an InternalAdEntity yields no interval, and the list comes back
        // unchanged.
        val interval: Int? = if (ads.isNotEmpty()) {
            (ads.last() as? InternalAdEntity)?.limit
        } else if (unite.isNotEmpty()) {
            (unite.last() as? InternalAdEntity)?.limit
        } else null
        if (interval == null || interval <= 0) return list

        // Ad selection always starts from the first ad here.
        var adIndex = 0
        val result = ArrayList(list)
        return try {
            val limit = result.size + result.size / interval
            // The upper bound is excluded, so a slot equal to limit gets no ad. With 9 items and
            // interval 3 the limit is 12, so only slots 4 and 8 are filled.
            for (i in 1 until limit) {
                if (i >= interval && i % (interval + 1) == 0) {
                    val item = if (adIndex < ads.size) ads[adIndex] as ContentItem
                               else unite[(adIndex - ads.size) % unite.size] as ContentItem
                    result.add(i - 1, item)
                    adIndex++
                }
            }
            result
        } catch (e: Exception) { System.out.print(e); result }
    }

    /**
     * Matches by exact float equality, so any other value, such as 1.25f, maps to SPEED1.
     */
    fun toPlaybackSpeed(value: Float): ViewTag = when (value) {
        1.2f -> ViewTag.SPEED1_2
        1.5f -> ViewTag.SPEED1_5
        2.0f -> ViewTag.SPEED2
        else -> ViewTag.SPEED1
    }

    /**
     * Returns the first DataType in declaration order whose code equals type, or throws
     * IllegalArgumentException when none matches.
     */
    fun fromType(type: Int): DataType = DataType.entries.find { it.code == type }
        ?: throw IllegalArgumentException("Type not defined")

    /**
     * Inserts landscape ads into [list], counting positions from [batchSize] items already shown,
     * and reports the position within the current ad interval to [urlCallback].
     */
    fun insertAdsAt(list: List<Any>, ad: AdContent?, startIndex: Int, batchSize: Int, urlCallback: (Int) -> Unit): List<Any> {
        ad ?: return list
        val unite = ad.unite
        val ads = ad.ads
        val interval: Int? = if (ads.isNotEmpty()) {
            (ads.last() as? LandscapeAdEntity)?.limit
        } else if (unite.isNotEmpty()) {
            (unite.last() as? LandscapeAdEntity)?.limit
        } else null
        if (interval == null || interval <= 0) return list
        var adIndex = list.size / interval * startIndex
        val result = ArrayList(list)
        // The callback runs before insertion, so it fires even if insertion later fails.
        urlCallback.invoke((result.size + batchSize) % interval)
        return try {
            // Positions are counted globally from batchSize + 1 and mapped back by subtracting
            // batchSize. For example, 5 items with batchSize 6 and interval 3 give the callback 11
            // % 3 = 2 and a limit of 5 + 3 + 6 = 14. Slots 8 and 12 then become local indices 1
            // and 5.
            val limit = result.size + (result.size + batchSize) / interval + batchSize
            for (i in batchSize + 1..limit) {
                if (i >= interval && i % (interval + 1) == 0) {
                    val insertAt = i - batchSize - 1
                    val item = if (adIndex < ads.size) ads[adIndex] as ListEntity
                               else unite[(adIndex - ads.size) % unite.size] as ListEntity
                    result.add(insertAt, item)
                    adIndex++
                }
            }
            result
        } catch (e: Exception) { System.out.print(e); result }
    }

    /**
     * Inserts video ads into [list] starting with the ad at [startIndex];
     * returns the new list together with the index of the next ad to use.
     */
    fun insertAdsWithPosition(list: List<Any>, ad: AdContent?, startIndex: Int): Pair<List<Any>, Int> {
        // Without ad content the start index is returned unchanged, so the caller keeps its place
        // in the rotation.
        ad ?: return Pair(list, startIndex)
        val unite = ad.unite
        val ads = ad.ads
        val interval = getAdInterval(ad)
        var adIndex = startIndex
        if (interval == null || interval <= 0) return Pair(list, adIndex)
        val result = ArrayList(list)
        // Failures are printed and swallowed, and the partial list and the index reached are still
        // returned.
        try {
            val limit = result.size + result.size / interval
            for (i in 1..limit) {
                if (i >= interval && i % (interval + 1) == 0) {
                    val item = if (adIndex < ads.size) ads[adIndex] as ListEntity
                               else unite[(adIndex - ads.size) % unite.size] as ListEntity
                    result.add(i - 1, item)
                    adIndex++
                }
            }
        } catch (e: Exception) { System.out.print(e) }
        // The returned index counts every ad placed, so passing it as startIndex for the next page
        // continues through ads and then unite.
        return Pair(result, adIndex)
    }
}
