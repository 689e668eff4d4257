/*
 * Holds the video home's paging and LiveData, and loads two ad regions from the ad repository.
 * fetchVideos reads the "video" banner region and fetchAnimation reads the "animat_index"
 * animation region. Each maps both its ads and unite lists into an AdContent, or returns null when
 * the repository does. createStateHolder overrides the base class hook with a DataSource over
 * videoRepo.
 */
package app.feed

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.ads2.AdContent
import app.ads2.ContentRepository as AdRepository
import app.ads.DataStoreManager
import app.common.DataSource
import app.paging.PageState
import favorites.db.VideoFavoriteStore
import app.mapping.toExtendedRecord
import app.mapping.toPrimaryRecord

class VideoViewModel(
    internal val videoRepo: dagger.Lazy<*>,
    internal val adManager: dagger.Lazy<AdRepository>,
    override val dataStoreManager: DataStoreManager,
    favoriteRepo: VideoFavoriteStore,
    application: Application,
) : FavoriteViewModelBase(favoriteRepo, application) {
    var videoPage = 0
    /** The video list's paging (the page the next request asks for and the last page). */
    val paging = PageState()
    val state = S0.u_2()
    /**
     * Each public field exposes the same mutable object as its backing field, not a read-only
     * view, so callers can set values too.
     */
    private val _videos = MutableLiveData<Any?>()
    val videos: MutableLiveData<Any?> = _videos
    private val _animation = MutableLiveData<Any?>()
    val animation: MutableLiveData<Any?> = _animation
    private val _adList = MutableLiveData<AdContent?>()
    val adList: MutableLiveData<AdContent?> = _adList
    private val _status = MutableLiveData<Any?>()
    val status: MutableLiveData<Any?> = _status

    /**
     * Each call builds a new DataSource; none is cached here.
     */
    override fun createStateHolder(): DataSource =
        DataSource(FeedLambda(8), videoRepo)


    /**
     * Both lists are mapped item by item with toPrimaryRecord and keep their order.
     */
    suspend fun fetchVideos(): AdContent? =
        (adManager.get() as AdRepository).loadBanner("video")?.let { result ->
            AdContent(result.ads.map { it.toPrimaryRecord() }, result.unite.map { it.toPrimaryRecord() })
        }

    /**
     * Same shape as fetchVideos, but items go through toExtendedRecord instead.
     */
    suspend fun fetchAnimation(): AdContent? =
        (adManager.get() as AdRepository).loadAnimatGeneral("animat_index")?.let { result ->
            AdContent(result.ads.map { it.toExtendedRecord() }, result.unite.map { it.toExtendedRecord() })
        }

    /** The contact footer (mail and link) the chapter info loader posts. */
    val chapterInfo = MutableLiveData<app.common.Event<app.entity.FooterEntity>>()
    /** The video home's bottom ads (region "video"). */
    val videoAds = MutableLiveData<app.common.Event<app.entity.FooterAdEntity>>()
    /** The video home's banner ads (region "video"). */
    val videoBanners = MutableLiveData<app.common.Event<app.entity.BannerAdEntity>>()
}
