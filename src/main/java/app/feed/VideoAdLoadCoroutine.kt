package app.feed

import com.g2.app.data.entity.VideoAdEntity

/**
 * Loads the video ads, picks the one for the current open count and posts it.
 */
internal suspend fun PlayerViewModel.fetchInterstitial() {
    val ads = adManager.get().loadVideoAds()
    if (ads != null) {
        val first = ads.first.map { AdMapper.toAdItem(it) }
        val second = ads.second.map { AdMapper.toAdItem(it) }
        // Both ad lists are mapped before picking. A null pick, like a null load, leaves the
        // current video ad unchanged.
        val entity: VideoAdEntity? = VideoAdPicker.pick(AdListPair(first, second), openCount)
        if (entity != null) {
            mutableVideoAd.update(AdText(entity))
        }
    }
}
