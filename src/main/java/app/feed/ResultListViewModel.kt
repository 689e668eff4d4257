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
import app.repo.VideoRepository
import app.sync.insertAdsAt
import app.sync.insertVideoAds
import app.common.Event as UiEvent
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
  private val videoRepo: e9.a_2<VideoRepository>,
  private val adManager: e9.a_2<AdManager>,
  override val dataStoreManager: AdRepository,
  favoriteRepo: VideoFavoriteStore,
  application: Application,
  savedStateHandle: t1.J_2,
) :
  FavoriteViewModel(favoriteRepo, application) {
  private var pageNumber = 0
  private var cachedResults: AdContent? = null
  private var cachedFavorites: AdContent? = null

  private val mutableResults = t1.D_2<UiEvent<Triple<List<*>, Boolean, Int>>>()

  val results = mutableResults
  private val mutableEvents = t1.D_2<UiEvent<Any>>()

  val events = mutableEvents

  private val pagingState = PageState()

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

  private suspend fun loadCachedResults(type: String): AdContent? {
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

  private suspend fun loadResultsOnline(type: String): AdContent? {
    val response = when (type) {
      "result" -> adManager.get().fetchServiceAds("comic_result")
      "favorite" -> adManager.get().fetchServiceAds("favorite")
      else -> null
    } ?: return null
    val adsCopy = response.ads.map { it.toServiceAd() }
    val uniteCopy = response.unite.map { it.toServiceAd() }
    return AdContent(adsCopy, uniteCopy)
  }

  override fun createStateHolder() = r1_2.J(StateFactory(9), videoRepo)

  private suspend fun submitAction(failure: NetworkFailure, session: y_2) {
    val dialog = buildResponseDialog(failure)
    // The dialog is built on the calling dispatcher; only showing it moves to Main.
    withContext(Dispatchers.Main) { showResponseDialog(session, dialog) }
  }

  private suspend fun updateFavoriteStatus(favorite: Boolean, session: y_2) {
    withContext(Dispatchers.Main) { onFavoriteStatusChanged(favorite, session) }
  }

  /**
   * Maps a loaded page to display items, inserts the ads and publishes it, then moves to the next page.
   */
  private fun applyPageResult(response: ListDataResp) {
    pagingState.total = response.data.total
    val lastPage = response.data.lastPage
    val displayItems =
      response.data.list.map {
        it
          .toVideoRecord(videoRepo.get().imageDomain)
          .toDisplayItem()
      }
    // Ad positions use the zero-based page index, read before the increment below.
    val itemsWithAds = insertVideoAds(displayItems, cachedResults, pagingState.page - 1)
    // Runs on the list that already holds the first ads; the callback calls setFavorite(it, true).
    val itemsWithFavorites = insertAdsAt(
      itemsWithAds,
      cachedFavorites,
      pagingState.page - 1,
      pageNumber,
    ) { setFavorite(it, true) }
    // isFirstPage is read before the increment, so it describes the page just loaded.
    val state = Triple(itemsWithFavorites, pagingState.isFirstPage(), lastPage)
    mutableResults.i(UiEvent(state))
    // Advances only after publishing, so an exception while mapping leaves the page index
    // unchanged.
    pagingState.page++
  }
}
