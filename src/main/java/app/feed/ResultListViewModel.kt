package app.feed

import android.app.Application
import android.support.v4.media.session.y_2
import androidx.lifecycle.viewModelScope
import app.ads2.AdContent
import app.ads2.AdManager
import app.ads2.AdRepository
import app.data.model.ListDataResp
import app.mapper.toLocalAd
import app.mapper.toServiceAd
import app.media.toDisplayItem
import app.media.toVideoRecord
import app.paging.PageState
import app.network.ApiRepository as VideoRepository
import app.sync.insertAdsAt
import app.sync.insertVideoAds
import app.common.Event as UiEvent
import app.ui.Title as LoadingTitle
import com.google.android.gms.internal.measurement.r1_2
import favorites.db.VideoFavoriteStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.elrarix.NetworkFailure

/**
 * Paged video list with ads inserted into each page; a missing saved-state value gives an empty
 * list type.
 */
class ResultListViewModel(
  internal val videoRepo: dagger.Lazy<VideoRepository>,
  private val adManager: dagger.Lazy<AdManager>,
  override val dataStoreManager: AdRepository,
  favoriteRepo: VideoFavoriteStore,
  application: Application,
  savedStateHandle: androidx.lifecycle.SavedStateHandle,
) :
  FavoriteViewModel(favoriteRepo, application) {
  @JvmField var pageNumber = 0
  internal var cachedResults: AdContent? = null
  internal var cachedFavorites: AdContent? = null

  internal val mutableResults = androidx.lifecycle.MutableLiveData<UiEvent<Triple<List<*>, Boolean, Int>>>()

  val results = mutableResults
  private val mutableEvents = androidx.lifecycle.MutableLiveData<UiEvent<Any>>()

  val events = mutableEvents

  val pagingState = PageState()

  private val listType: String

  init {
    val keywords = savedStateHandle.b() as String?
    listType = keywords ?: ""
    // Every list other than "favorite" loads the "result" ads
    val type = if (listType != "favorite") "result" else listType
    viewModelScope.launch(Dispatchers.IO) {
      // Service ads go to cachedResults and local ads to cachedFavorites. A page applied before
      // this job finishes sees null for either.
      cachedResults = loadResultsOnline(type)
      cachedFavorites = loadCachedResults(type)
    }
  }

  suspend fun loadCachedResults(type: String): AdContent? {
    // Any other type, or a null local response, yields null rather than empty content.
    val response = when (type) {
      "result" -> adManager.get().fetchLocalAds("comic_result", true)
      "favorite" -> adManager.get().fetchLocalAds("favorite", true)
      else -> null
    } ?: return null
    val adsCopy = response.ads.map { it.toLocalAd() }
    val uniteCopy = response.unite.map { it.toLocalAd() }
    return AdContent(adsCopy, uniteCopy)
  }

  suspend fun loadResultsOnline(type: String): AdContent? {
    val response = when (type) {
      "result" -> adManager.get().fetchServiceAds("comic_result")
      "favorite" -> adManager.get().fetchServiceAds("favorite")
      else -> null
    } ?: return null
    val adsCopy = response.ads.map { it.toServiceAd() }
    val uniteCopy = response.unite.map { it.toServiceAd() }
    return AdContent(adsCopy, uniteCopy)
  }

  /** A favourite added anywhere in the app (the video favourites table). */
  @Suppress("UNCHECKED_CAST")
  val favoriteAdded: androidx.lifecycle.LiveData<favorites.db.VideoFavoriteEntity>
    get() = favorites as androidx.lifecycle.LiveData<favorites.db.VideoFavoriteEntity>

  /** A favourite removed anywhere in the app (null when none yet). */
  @Suppress("UNCHECKED_CAST")
  val favoriteRemoved: androidx.lifecycle.LiveData<favorites.db.VideoFavoriteEntity?>
    get() = history as androidx.lifecycle.LiveData<favorites.db.VideoFavoriteEntity?>

  /** Asks the list screen to close; no load posts it yet. */
  val closeScreen = androidx.lifecycle.MutableLiveData<UiEvent<Unit>>()

  /** Loads the next page of the signed-in user's favourite videos. */
  fun getAllFavoriteComics(session: y_2) = loadPage(session) { api, token, page -> api.fetchFavorites(token, page, 30) }

  /** Loads the next page of the videos tagged [tag], in [order] ("time", "view" ...). */
  fun searchComicsByTag(tag: String, order: String, session: y_2) =
    loadPage(session) { api, token, page -> api.searchTag(token, tag, page, 30, order) }

  /** Loads the next page of the videos found for [keyword], in [order]. */
  fun search(keyword: String, order: String, session: y_2) =
    loadPage(session) { api, token, page -> api.search(token, keyword, order, page, 30) }

  /**
   * Sends [request] for the current page on IO. The session's loading callback runs around it; a
   * page that arrives goes through [applyPageResult] (on Main) and the success callback, a failure
   * becomes the session's error dialog. An encrypted body (X-App-Name "app" with an
   * X-Response-Length) is decrypted before parsing.
   */
  private fun loadPage(
    session: y_2,
    request: suspend (app.api.AnimatApi, String, Int) -> retrofit2.Response<String>,
  ) {
    viewModelScope.launch(Dispatchers.IO) {
      val repository = videoRepo.get()
      withContext(Dispatchers.Main) { showLoading(session, true) }
      try {
        val response = request(
          repository.serviceHolder.target as app.api.AnimatApi,
          VideoRepository.getToken(repository),
          pagingState.page,
        )
        val body = response.body()
        if (response.isSuccessful && body != null) {
          val length = response.headers()["X-Response-Length"]
          val json = if (response.headers()["X-App-Name"] == "app" && !length.isNullOrEmpty()) {
            repository.cryptUtils.decryptWithDerivedKey(body, length)
          } else {
            body
          }
          val type = object : com.google.gson.reflect.TypeToken<ListDataResp<app.data.model.MediaData>>() {}.type
          val page: ListDataResp<app.data.model.MediaData> = repository.gson.fromJson(json, type)
          withContext(Dispatchers.Main) { applyPageResult(page) }
          updateFavoriteStatus(true, session)
        } else {
          submitAction(net.elrarix.ServerError(response.code(), response.errorBody()?.string()), session)
        }
      } catch (e: java.io.IOException) {
        submitAction(net.elrarix.NetworkError(e), session)
      } catch (e: Exception) {
        submitAction(net.elrarix.UnknownError(e), session)
      } finally {
        withContext(Dispatchers.Main) { showLoading(session, false) }
      }
    }
  }

  /** Tells the session's loading callback whether a load runs. */
  @Suppress("UNCHECKED_CAST")
  internal fun showLoading(session: y_2, loading: Boolean) {
    (session.b as ((Boolean, Any?) -> Any?)?)?.invoke(loading, LoadingTitle(com.g2.app.R.string.list_loading))
  }

  /** The list type this view model pages ("favorite", "search", "tag" ...). */
  val currentFeed: String
    get() = listType

  /** Loads the in-list ads again (the ones init loads), for the pages still to come. */
  suspend fun loadConfig() {
    val type = if (listType != "favorite") "result" else listType
    cachedResults = loadResultsOnline(type)
    cachedFavorites = loadCachedResults(type)
  }

  override fun createStateHolder() = r1_2.J(StateFactory(9), videoRepo)

  internal suspend fun submitAction(failure: NetworkFailure, session: y_2) {
    val dialog = buildResponseDialog(failure)
    // The dialog is built on the calling dispatcher; only showing it moves to Main.
    withContext(Dispatchers.Main) { showResponseDialog(session, dialog) }
  }

  internal suspend fun updateFavoriteStatus(favorite: Boolean, session: y_2) {
    withContext(Dispatchers.Main) { onFavoriteStatusChanged(favorite, session) }
  }

  /**
   * Maps a loaded page to display items, inserts the ads and publishes it, then moves to the next page.
   */
  internal fun applyPageResult(response: ListDataResp<app.data.model.MediaData>) {
    pagingState.total = response.data.total
    val lastPage = response.data.lastPage
    pagingState.lastPage = lastPage
    val displayItems =
      response.data.data.map {
        it
          .toVideoRecord(videoRepo.get().imageDomain)
          .toDisplayItem()
      }
    // Ad positions use the zero-based page index, read before the increment below.
    val itemsWithAds = insertVideoAds(displayItems, cachedResults, pagingState.page - 1)
    // Runs on the list that already holds the first ads; the callback carries the position within the ad interval over to the next page.
    val itemsWithFavorites = insertAdsAt(
      itemsWithAds,
      cachedFavorites,
      pagingState.page - 1,
      pageNumber,
    ) { pageNumber = it }
    // isFirstPage is read before the increment, so it describes the page just loaded.
    val state = Triple(itemsWithFavorites, pagingState.isFirstPage(), pagingState.total)
    mutableResults.i(UiEvent(state))
    // Advances only after publishing, so an exception while mapping leaves the page index
    // unchanged.
    pagingState.page++
  }

  companion object
}
