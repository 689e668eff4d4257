package app.favorite2

import android.support.v4.media.session.y_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.common.Event
import app.feed.VideoViewModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper
import favorites.db.VideoFavoriteEntity
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import app.network.ApiRepository
import app.api.AnimatApi
import app.data.model.ListDataResp
import app.data.model.MediaData
import app.entity.BannerAdEntity
import app.entity.FooterAdEntity
import app.entity.FooterEntity
import app.feed.ChapterInfoLoader
import app.feed.VideoAdsLoader
import app.feed.VideoBannersLoader
import kotlinx.coroutines.withContext
import app.media.toVideoRecord
import app.media.toDisplayItem
import app.feed.hideLoading

// The video home's adapter helper and view model, under the names HomeFragment uses.

/** Adds [adapter] before the content (QuickAdapterHelper.addBeforeAdapter). */
fun QuickAdapterHelper.b(adapter: BaseQuickAdapter<*, *>): QuickAdapterHelper = addBeforeAdapter(adapter)

/** Adds [adapter] after the content (QuickAdapterHelper.addAfterAdapter). */
fun QuickAdapterHelper.a(adapter: BaseQuickAdapter<*, *>): QuickAdapterHelper = addAfterAdapter(adapter)

/** The video banner above the grid (VideoBannersLoader's), once per load. */
val VideoViewModel.headerAds: LiveData<Event<BannerAdEntity>>
    get() = videoBanners

/** The loaded video sections. */
@Suppress("UNCHECKED_CAST")
val VideoViewModel.sections: LiveData<Event<List<Any>>>
    get() = status.map { Event(it as? List<Any> ?: emptyList()) }

/** The video home's ads after the grid (VideoAdsLoader's), once per load. */
val VideoViewModel.footerAds: LiveData<Event<FooterAdEntity>>
    get() = videoAds

/** The contact footer at the very bottom (ChapterInfoLoader's), once per load. */
val VideoViewModel.bottomAds: LiveData<Event<FooterEntity>>
    get() = chapterInfo

/** Each video saved as a favourite. */
@Suppress("UNCHECKED_CAST")
val VideoViewModel.favoriteAdded: LiveData<VideoFavoriteEntity>
    get() = favorites as LiveData<VideoFavoriteEntity>

/** Each video removed from the favourites. */
@Suppress("UNCHECKED_CAST")
val VideoViewModel.favoriteRemoved: LiveData<VideoFavoriteEntity>
    get() = history as LiveData<VideoFavoriteEntity>

/** A link to open, once. */
val VideoViewModel.openLink: LiveData<Event<String>>
    get() = navigation.map { Event(it.toString()) }

/** Loads the video banner, the ads after the grid and the contact footer. */
fun VideoViewModel.fetchArticles() {
    viewModelScope.launch {
        VideoBannersLoader(this@fetchArticles).run()
        VideoAdsLoader(this@fetchArticles).run()
        ChapterInfoLoader(this@fetchArticles).run()
    }
}

/**
 * The grid's first page: GET /v1/animat/index (page 1, 30 a page; an encrypted answer is decrypted
 * first), posted to [VideoViewModel.status] as the video cards that replace the placeholders. A
 * failed request posts nothing, so the grid keeps what it showed.
 */
private suspend fun VideoViewModel.loadFirstPage() {
    val repository = createStateHolder().get() as ApiRepository
    val page = withContext(Dispatchers.IO) {
        val response = (repository.serviceHolder.target as AnimatApi)
            .fetchIndex(ApiRepository.getToken(repository), 1, 30)
        val body = response.body()
        if (!response.isSuccessful || body == null) return@withContext null
        val length = response.headers()["X-Response-Length"]
        val json = if (response.headers()["X-App-Name"] == "app" && !length.isNullOrEmpty()) {
            repository.cryptUtils.decryptWithDerivedKey(body, length)
        } else {
            body
        }
        val type = object : com.google.gson.reflect.TypeToken<ListDataResp<MediaData>>() {}.type
        repository.gson.fromJson<ListDataResp<MediaData>>(json, type)
    } ?: return
    videoPage = 1
    status.value = page.data.data.map { it.toVideoRecord(repository.imageDomain).toDisplayItem() }
}

/**
 * Pull-to-refresh (and the first load): loads the grid's first page again, then ends the loading state ([callbacks]'
 * b, false). Its success callback is for an ad dialog; the video home has no dialog ad to offer, so it is not called.
 */
fun VideoViewModel.commentList(callbacks: y_2) {
    viewModelScope.launch {
        try {
            loadFirstPage()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // The grid keeps what it showed.
        }
        hideLoading(callbacks)
    }
}
