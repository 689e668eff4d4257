package app.favorite2

import android.content.Context
import android.support.v4.media.session.y_2
import androidx.lifecycle.viewModelScope
import app.ads2.ContentRepository
import app.crash.CrashReporter
import app.entity.BannerAdEntity
import app.entity.FooterAdEntity
import app.mapping.AdMapper
import app.entity.CoverEntity
import app.feed.ComicReaderViewModel
import app.feed.ComicReaderViewModel2
import app.feed.LoadJpHomeCoroutine
import app.feed.loadHome
import app.ui.StaticTitleProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The Korean comic home's view-model calls, under the names its handlers make them by.

/**
 * Pull-to-refresh: loads the home again from the network; [callbacks]' loading callback is
 * told when the load is done (the refresh spinner stops).
 */
@Suppress("UNCHECKED_CAST")
fun ComicReaderViewModel2.prefetchAssets(callbacks: y_2) {
    reset()
    viewModelScope.launch(Dispatchers.IO) {
        loadHome()
        withContext(Dispatchers.Main) {
            (callbacks.b as (Any?, Any?) -> Any?)(false, StaticTitleProvider)
        }
    }
}

/** The ads the Korean home's region ("kr") keeps on its pages (the view model's own store). */
private val ComicReaderViewModel2.regionAds get() = ContentRepository(dagger.Lazy { dataStoreManager })

/** The banner before the home's sections: the region's carousel ads (kr_index.carousel), or null with none. */
suspend fun ComicReaderViewModel2.loadTopBanner(): BannerAdEntity? =
    regionAds.loadIndexRegionFlow("kr")?.map(AdMapper::map)?.let { BannerAdEntity(ArrayList(it)) }

/** The featured ads after the sections: the region's bottom ads (kr_index.bottom_cd, at most 5), or null with none. */
suspend fun ComicReaderViewModel2.loadFeaturedAds(): FooterAdEntity? =
    regionAds.loadIndexByRegion("kr")?.map(AdMapper::map)?.let { FooterAdEntity(it) }

/** Runs [task] in the view model's scope; a failure is reported and does not end the screen. */
fun ComicReaderViewModel2.runGuarded(task: suspend () -> Unit) {
    viewModelScope.launch {
        try {
            task()
        } catch (e: Exception) {
            CrashReporter.getInstance().report(e)
        }
    }
}

/** The footer's mail link: writes to the support mail. */
fun ComicReaderViewModel2.handleAction(context: Context) = sendFeedbackMail(context)

/**
 * A cover's favourite toggle on the Korean home: when [checked] differs from the cover's state,
 * the comic is added to or removed from the local favourites and the row takes the new state
 * (FavoriteAction kinds 2/3 after adding, 0/1 after removing).
 */
class FavoriteToggleTask(
    private val fragment: ComicListFragment,
    private val item: CoverEntity,
    private val position: Int,
    private val checked: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (item.isFavorite == checked) return
        val repository = fragment.viewModel.favoriteRepo
        if (checked) {
            repository.addFavorite(item.data.hash, item.id)
            FavoriteAction(fragment, position, 2)(null)
            FavoriteAction(fragment, position, 3)(null)
        } else {
            repository.deleteFavorite(item.data.hash, item.id)
            FavoriteAction(fragment, position, 0)(null)
            FavoriteAction(fragment, position, 1)(null)
        }
    }
}

/** Loads the Japanese home in the view model's scope (the page is posted to its items). */
fun ComicReaderViewModel.launchLoad() {
    viewModelScope.launch(block = LoadJpHomeCoroutine(this))
}
