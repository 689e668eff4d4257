package app.sync

import app.ads2.AdContent
import app.entity.ContentItem

/** The reader's pages with the in-list image ads of [ad] put in (see [AdInsertion.insertImageAds]). */
fun insertAds(pages: List<ContentItem>, ad: AdContent?): List<Any> =
    AdInsertion.insertImageAds(ArrayList<Any>(pages), ad)
