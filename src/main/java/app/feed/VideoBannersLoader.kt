/*
 * Loads the "video" region banners, maps each with AdMapper and sets them as a banner event;
 * nothing is set when the load returns null.
 */
package app.feed

import app.entity.BannerAdEntity
import app.event.Event
import app.mapping.AdMapper

class VideoBannersLoader(private val holder: VideoViewModel) {

    suspend fun run() {
        val ads = holder.adManager.get()
            .loadBannersByRegion("video")
            ?.map { AdMapper.map(it) }

        ads?.let { holder.videoBanners.value = Event(BannerAdEntity(it)) }
    }
}
