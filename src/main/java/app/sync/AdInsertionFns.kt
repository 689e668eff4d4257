package app.sync

import app.ads2.AdContent

/** [AdInsertion.insertVideoAds] on any list (it works on a copy). */
fun insertVideoAds(list: List<Any>, ad: AdContent?, offset: Int): List<Any> =
    AdInsertion.insertVideoAds(ArrayList(list), ad, offset)

/** [AdInsertion.insertAdsAt]. */
fun insertAdsAt(list: List<Any>, ad: AdContent?, startIndex: Int, batchSize: Int, urlCallback: (Int) -> Unit): List<Any> =
    AdInsertion.insertAdsAt(list, ad, startIndex, batchSize, urlCallback)
