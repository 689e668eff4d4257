package app.feed

import android.app.Application
import android.support.v4.media.session.y_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.adlayout.AdInserter
import app.ads2.AdContent
import app.ads2.AdRepository
import app.ads2.DataStoreManager
import net.elrarix.NetworkFailure
import app.data.model.ComicItem
import app.data.model.ListDataResp
import app.state.ViewState as ContentSource
import app.event.Event
import app.mapping.AdMapper
import app.paging.PagingState
import app.util3.CompatUtils
import com.g2.app.data.entity.ImageAdEntity
import com.google.android.gms.internal.measurement.r1_2
import dagger.Lazy
import favorites.db.FavoriteStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComicListViewModel constructor(
    private val comicRepo: Lazy<*>,
    private val adManager: Lazy<AdRepository>,
    override val dataStoreManager: DataStoreManager,
    favoriteRepo: FavoriteStore,
    application: Application,
    savedStateHandle: SavedStateHandle
) : FavoriteViewModel(favoriteRepo, application) {

    /**
     * Missing saved state gives an empty type, which init treats as "result" but loadComicsByType
     * maps to null.
     */
    private val listType: String = savedStateHandle.b() ?: ""
    private val pagingState = PagingState()
    private val _comics = MutableLiveData<Event<Triple<List<Any>, Boolean, Int>>>()
    val comics = _comics
    private val _events = MutableLiveData<Event<ImageAdEntity>>()
    val events = _events
    var pageIndex = 0
    var pageSize = 0
    private var favoriteCache: AdContent? = null
    private var resultCache: AdContent? = null
    private suspend fun fetchCachedComics(eventKey: String): AdContent? {
        val content = when (eventKey) {
            "result" -> adManager.get().loadBanner("comic_result", true)
            "favorite" -> adManager.get().loadBanner("favorite", true)
            else -> null
        }
        return content?.let {
            AdContent(
                ads = it.ads.map { bean -> CompatUtils.toPrimaryRecord(bean) },
                unite = it.unite.map { bean -> CompatUtils.toPrimaryRecord(bean) }
            )
        }
    }
    private suspend fun fetchComicsFromNetwork(eventKey: String): AdContent? {
        val content = when (eventKey) {
            "result" -> adManager.get().loadFeedAds("comic_result")
            "favorite" -> adManager.get().loadFeedAds("favorite")
            else -> null
        }
        return content?.let {
            AdContent(
                ads = it.ads.map { bean -> CompatUtils.toDetailedRecord(bean) },
                unite = it.unite.map { bean -> CompatUtils.toDetailedRecord(bean) }
            )
        }
    }

    /**
     * The callback is always invoked on the main thread.
     */
    private suspend fun reportAdClick(error: NetworkFailure, onResult: y_2) {
        val newError = buildErrorDialog(error)
        withContext(Dispatchers.Main) { onResult(newError) }
    }
    private suspend fun reportAdImpression(onResult: y_2, shown: Boolean) {
        withContext(Dispatchers.Main) { onResult(shown) }
    }

    /**
     * Must run on the main thread, since it sets LiveData values directly.
     */
    private suspend fun updatePaging(data: ListDataResp<*>) {
        // pageIndex is bumped here, before the insertion below reads it through the lambda.
        loadNextPage()
        pagingState.hasMore = pagingState.page < data.data.lastPage
        val total = data.data.total
        val items = data.data.list.map { ComicItem(it) }

        // Favorite-cache image ads go in first, then result-cache ads. Either cache may still be
        // null if init's loads are unfinished.
        val processedItems = AdInserter.insertAdsAt(
            AdInserter.insertImageAds(items, favoriteCache, pagingState.page - 1),
            resultCache, pagingState.page - 1,
            pageSize
        ) { pageIndex }

        _comics.value = Event(Triple(processedItems, pagingState.canLoadMore(), total))
        // Incremented only after posting, so both insertions use the same page - 1 offset.
        pagingState.page++
    }

    suspend fun loadComicsByType(eventKey: String): AdContent? {
        val content = when (eventKey) {
            "result" -> adManager.get().loadPopup("comic_result")
            "favorite" -> adManager.get().loadPopup("favorite")
            else -> null
        }
        return content?.let {
            AdContent(
                ads = it.ads.map { bean -> AdMapper.map(bean) },
                unite = it.unite.map { bean -> AdMapper.map(bean) }
            )
        }
    }

    /**
     * Each call advances pageIndex even when no popup content is found.
     */
    suspend fun loadNextPage() {
        pageIndex++
        loadComicsByType(listType)?.let { content ->
            val entity = AdInserter.getImageAdAt(content, pageIndex)
            entity?.let { _events.value = Event(it) }
        }
    }

    init {
        // Every type except "favorite", including the empty default, loads the "result"
        // placements.
        val key = if (listType != "favorite") "result" else listType
        // Runs on IO, so the caches stay null until each load returns.
        viewModelScope.launch(Dispatchers.IO) {
            favoriteCache = fetchCachedComics(key)
            resultCache = fetchComicsFromNetwork(key)
        }
    }

    override fun createStateHolder(): ContentSource = r1_2.J({ it }, comicRepo)


    /**
     * Only pageIndex is reset here.
     */
    override fun onCleared() {
        pageIndex = 0
    }
}
