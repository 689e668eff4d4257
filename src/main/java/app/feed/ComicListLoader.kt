/*
 * Loads the ready-pages ad content, converts both its ads and unite lists with VideoAdConverter,
 * and stores the result in pageLive, which is set to null when nothing is ready.
 */
package app.feed

import app.ads2.AdContent
import app.convert.VideoAdConverter

class ComicListLoader(private val listOwner: ComicFeedViewModel) {

    suspend fun run() {
        val ads = listOwner.adManager.get()
            .loadReadyPages()
            ?.let { ad ->
                AdContent(
                    ads = ad.ads.map { bean -> VideoAdConverter.toVideoAdEntity(bean) },
                    unite = ad.unite.map { bean -> VideoAdConverter.toVideoAdEntity(bean) }
                )
            }

        listOwner.pageLive = ads
    }
}
