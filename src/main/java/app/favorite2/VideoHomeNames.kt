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

// The video home's adapter helper and view model, under the names HomeFragment uses.

/** Adds [adapter] before the content (QuickAdapterHelper.addBeforeAdapter). */
fun QuickAdapterHelper.b(adapter: BaseQuickAdapter<*, *>): QuickAdapterHelper = addBeforeAdapter(adapter)

/** Adds [adapter] after the content (QuickAdapterHelper.addAfterAdapter). */
fun QuickAdapterHelper.a(adapter: BaseQuickAdapter<*, *>): QuickAdapterHelper = addAfterAdapter(adapter)

/** The video banner above the grid, once per load. */
val VideoViewModel.headerAds: LiveData<Event<Any>>
    get() = videos.map { Event(it ?: Unit) }

/** The loaded video sections. */
@Suppress("UNCHECKED_CAST")
val VideoViewModel.sections: LiveData<Event<List<Any>>>
    get() = status.map { Event(it as? List<Any> ?: emptyList()) }

/** The animation-index ads after the grid, once per load. */
val VideoViewModel.footerAds: LiveData<Event<Any>>
    get() = animation.map { Event(it ?: Unit) }

/** The ads at the very bottom, once per load. */
val VideoViewModel.bottomAds: LiveData<Event<Any>>
    get() = adList.map { Event<Any>(it ?: Unit) }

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

/** Loads the video banner and the animation-index ads. */
fun VideoViewModel.fetchArticles() {
    viewModelScope.launch {
        videos.value = fetchVideos()
        animation.value = fetchAnimation()
    }
}

/**
 * Pull-to-refresh: loads the banner and ads again. [callbacks]' success callback is for an ad
 * dialog; the video home has no dialog ad to offer, so it is not called.
 */
fun VideoViewModel.commentList(@Suppress("UNUSED_PARAMETER") callbacks: y_2) {
    viewModelScope.launch {
        videos.value = fetchVideos()
        animation.value = fetchAnimation()
    }
}
