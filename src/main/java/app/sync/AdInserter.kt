package app.sync

import app.ads2.AdContent

/** The list ad insertion ([AdInsertion.insertAdsWithPosition]) under the names the home view models use. */
object AdInserter {
    fun insertAdsWithPosition(items: List<Any>, adContent: AdContent?, startOffset: Int): Pair<List<Any>, Int> =
        AdInsertion.insertAdsWithPosition(items, adContent, startOffset)
}

/**
 * [AdInsertion.insertAdsWithPosition] as a top-level call, keeping the list's item type (the ads
 * inserted are items of the same kind, e.g. ListEntity rows).
 */
@Suppress("UNCHECKED_CAST")
fun <T> insertAdsWithPosition(list: List<T>, ad: AdContent?, startIndex: Int): Pair<List<T>, Int> =
    AdInsertion.insertAdsWithPosition(list as List<Any>, ad, startIndex) as Pair<List<T>, Int>
