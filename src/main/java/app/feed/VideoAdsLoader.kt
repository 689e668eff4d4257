/*
 * Loads the "video" region ads, maps each with AdMapper and publishes them as a footer event; a
 * null result publishes nothing.
 */
package app.feed

import app.entity.FooterAdEntity
import app.event.Event
import app.mapping.AdMapper

class VideoAdsLoader(private val holder: VideoViewModel) {

    suspend fun run() {
        val ads = holder.adManager.get()
            .loadIndexByRegion("video")
            ?.map { AdMapper.map(it) }

        ads?.let { holder.videoAds.value = Event(FooterAdEntity(it)) }
    }
}
