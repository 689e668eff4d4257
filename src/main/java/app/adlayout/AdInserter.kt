package app.adlayout

import app.ads2.AdContent
import app.sync.AdInsertion
import com.g2.app.data.entity.ImageAdEntity

/** Puts a list screen's ads into its pages (the insertion itself is [AdInsertion]'s). */
object AdInserter {
    /**
     * Inserts the list ads of [ad] at their interval into [list], counting from [offset] earlier
     * pages of the same size (see [AdInsertion.insertVideoAds]).
     */
    fun insertImageAds(list: List<Any>, ad: AdContent?, offset: Int): List<Any> =
        AdInsertion.insertVideoAds(ArrayList(list), ad, offset)

    /** Inserts landscape ads, counting positions from [batchSize] items already shown (see [AdInsertion.insertAdsAt]). */
    fun insertAdsAt(list: List<Any>, ad: AdContent?, startIndex: Int, batchSize: Int, urlCallback: (Int) -> Unit): List<Any> =
        AdInsertion.insertAdsAt(list, ad, startIndex, batchSize, urlCallback)

    /** The image ad due at page [index], or null (see [AdInsertion.getImageAdAt]). */
    fun getImageAdAt(ad: AdContent, index: Int): ImageAdEntity? = AdInsertion.getImageAdAt(ad, index)
}
