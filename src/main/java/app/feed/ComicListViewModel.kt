/*
 * A list view model that pages comics from the remote repository and mixes ads into each page.
 * loadComics fetches a page on IO, decrypts the body when its headers call for it, then parses and
 * maps it before handing it to updatePaging on Main. updatePaging first runs loadNextPage for a
 * popup ad, then inserts the two ad caches that init fills in the background, and finally
 * publishes the list, the can-load-more flag and the total on comics. pagingState is shared by
 * these steps: loadComics reads its page and sets pageCount, and updatePaging advances page only
 * after publishing.
 */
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
import app.data.model.ComicMapper as ListComicMapper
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
    internal val comicRepo: Lazy<app.network.RemoteDataRepository>,
    private val adManager: Lazy<AdRepository>,
    override val dataStoreManager: DataStoreManager,
    favoriteRepo: FavoriteStore,
    application: Application,
    savedStateHandle: SavedStateHandle
) : FavoriteViewModel(favoriteRepo, application) {

    /**
     * With no saved key this is empty; init then treats it as "result", but loadNextPage passes it
     * unchanged.
     */
    private val listType: String = savedStateHandle.b() ?: ""
    internal val pagingState = PagingState()
    private val _comics = MutableLiveData<Event<Triple<List<Any>, Boolean, Int>>>()
    val comics = _comics
    private val _events = MutableLiveData<Event<ImageAdEntity>>()
    val events = _events
    /**
     * Counts pages for popup ads: loadNextPage bumps it before each lookup, so the first page asks
     * for index 1, and onCleared resets it to 0.
     */
    var pageIndex = 0
    var pageSize = 0
    private var favoriteCache: AdContent? = null
    private var resultCache: AdContent? = null
    /**
     * Each of the three ad loaders maps "result" to the "comic_result" placement and "favorite" to
     * "favorite"; any other key returns null without touching adManager. They differ only in the
     * repository call and the converter.
     */
    suspend fun fetchCachedComics(eventKey: String): AdContent? {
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
    suspend fun fetchComicsFromNetwork(eventKey: String): AdContent? {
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
     * Builds the error dialog for the failure and passes it to onResult on Main, so callers
     * running on IO can use it.
     */
    internal suspend fun reportAdClick(error: NetworkFailure, onResult: y_2) {
        val newError = buildErrorDialog(error)
        withContext(Dispatchers.Main) { onResult(newError) }
    }
    internal suspend fun reportAdImpression(onResult: y_2, shown: Boolean) {
        withContext(Dispatchers.Main) { onResult(shown) }
    }

    suspend fun updatePaging(data: ListDataResp<*>) {
        // pageIndex is bumped here (the page's popup ad); the insertion below carries its position on in pageSize.
        loadNextPage()
        // Checked against the page being shown now, before the increment below: with lastPage 3,
        // page 2 gives true and page 3 gives false.
        pagingState.hasMore = pagingState.page < data.data.lastPage
        val total = data.data.total
        val items = data.data.list.map { ComicItem(it) }

        // Result-cache (portrait) ads go in first, then favorite-cache (landscape) ads. Either cache may still be
        // null if init's loads are unfinished.
        val processedItems = AdInserter.insertAdsAt(
            AdInserter.insertImageAds(items, resultCache, pagingState.page - 1),
            favoriteCache, pagingState.page - 1,
            pageSize
        ) { pageSize = it }

        // Uses setValue, so this must run on Main, which is why loadComics switches there first;
        // canLoadMore is read before page advances.
        _comics.value = Event(Triple(processedItems, pagingState.canLoadMore(), total))
        // Advanced only after publishing, so page - 1 above is this page's zero-based index (0 for
        // page 1), and the next loadComics asks for the following page.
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

    suspend fun loadNextPage() {
        // Bumped even when no popup comes back, so the index follows pages, not shown ads; with an
        // empty listType the lookup returns null.
        pageIndex++
        loadComicsByType(listType)?.let { content ->
            val entity = AdInserter.getImageAdAt(content, pageIndex)
            // Also uses setValue, so loadNextPage must run on Main, as it does through
            // updatePaging.
            entity?.let { _events.value = Event(it) }
        }
    }

    init {
        // Any type other than "favorite", including the empty default, loads the "result"
        // placements.
        val key = if (listType != "favorite") "result" else listType
        // The two loads run one after the other; each cache stays null until its load returns, and
        // updatePaging may run before then.
        viewModelScope.launch(Dispatchers.IO) {
            favoriteCache = fetchCachedComics(key)
            resultCache = fetchComicsFromNetwork(key)
        }
    }

    override fun createStateHolder(): ContentSource = r1_2.J({ it }, comicRepo)


    override fun onCleared() {
        pageIndex = 0
    }

    /** The list's paging: the page the next [loadComics] asks for (1 starts the list again) and the last page. */
    val paging: PagingState
        get() = pagingState

    /**
     * Loads the next page of comics with [request] (the comic API, the bearer token, the comic domain and
     * the page) on IO, [session]'s loading callback around it. The page goes through updatePaging to [comics]; a
     * failure becomes the session's error dialog (reportAdClick). All on Main.
     */
    fun loadComics(
        request: suspend (app.api.ComicApi, String, app.data.model.ComicDomain, Int) -> retrofit2.Response<String>,
        session: y_2,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Loading is shown on Main before the request and hidden in finally, so it clears
            // after success, an early return and an exception alike.
            withContext(Dispatchers.Main) { showLoading(session) }
            try {
                val repository = comicRepo.get() as app.network.RemoteDataRepository
                val response = request(
                    repository.apiClient.target as app.api.ComicApi,
                    repository.getSessionToken(),
                    repository.getComicDomain(),
                    pagingState.page,
                )
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    // A failed status or a null body becomes a ServerError carrying the code and
                    // error body; return@launch still passes through finally.
                    return@launch reportAdClick(net.elrarix.ServerError(response.code(), response.errorBody()?.string()), session)
                }
                val length = response.headers()["X-Response-Length"]
                // The body is decrypted only when X-App-Name is "app" and X-Response-Length is
                // present; otherwise it is parsed as it is.
                val json = if (response.headers()["X-App-Name"] == "app" && !length.isNullOrEmpty()) {
                    repository.cryptUtils.decryptWithDerivedKey(body, length)
                } else {
                    body
                }
                // The anonymous TypeToken subclass keeps the generic ListDataResp type for Gson,
                // which a plain class literal would lose.
                val type = object : com.google.gson.reflect.TypeToken<ListDataResp<app.data.model.HomeResp.Data>>() {}.type
                val raw: ListDataResp<app.data.model.HomeResp.Data> = repository.gson.fromJson(json, type)
                // Re-wraps the parsed page with each HomeResp.Data mapped to a Comic, keeping
                // lastPage and total.
                val page = ListDataResp<app.data.model.Comic>(ListDataResp.ListData<app.data.model.Comic>(raw.data.lastPage, raw.data.total, raw.data.data.map { ListComicMapper.toEntity(it) }))
                pagingState.pageCount = raw.data.lastPage
                withContext(Dispatchers.Main) { updatePaging(page) }
            } catch (e: java.io.IOException) {
                reportAdClick(net.elrarix.NetworkError(e), session)
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (e: Exception) {
                reportAdClick(net.elrarix.UnknownError(e), session)
            } finally {
                withContext(Dispatchers.Main) { hideLoading(session) }
            }
        }
    }

    /** The list pieces' static-style calls (HomeRepository.appendHome ...) live on this companion (FeedPieceNames3). */
    companion object
}
